package app.station

import kotlinx.coroutines.delay

suspend fun onNegativeButtonClick(viewModel: RemoteChargingViewModel) {
    // Waits 350 ms first; cancelling the caller during the wait skips the close.
    delay(350L)
    viewModel.getChargeFlowViewModel().handleStationClose()
}
