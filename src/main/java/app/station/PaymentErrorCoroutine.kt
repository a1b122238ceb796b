package app.station

import app.charging.station.ErrorRecovery
import app.charging.station.SessionState
import kotlinx.coroutines.launch

suspend fun paymentErrorCoroutine(
    errorCode: Int?,
    stationViewModel: StationViewModel
){
    if (errorCode != null) {
        stationViewModel.getViewModel().apply {
            // Recovery is launched, so the state becomes PROCESS_PAYMENT without waiting for it to
            // finish.
            viewModelScope.launch {
                ErrorRecovery(this@apply, errorCode)
            }
            state.value = SessionState.PROCESS_PAYMENT
        }
    } else {
        stationViewModel.getViewModel().onPaymentError()
    }
}
