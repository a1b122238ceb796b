package app.station

import app.charging.station.SessionState

suspend fun negativeButtonClickCoroutine(
    viewModel: RemoteChargingViewModel
){
    // Only moves the flow to the abort confirmation; nothing is aborted here.
    viewModel.getChargeFlowViewModel().state.value = SessionState.CONFIRM_ABORT
}
