/*
 * With an error code, starts ErrorRecovery in a separate coroutine on the station's scope and sets
 * PROCESS_PAYMENT at once without waiting for it; without a code, defers to onPaymentError.
 */
package app.station

import app.charging.station.ErrorRecovery
import app.charging.station.SessionState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun paymentErrorCoroutine(
    errorCode: Int?,
    stationViewModel: StationViewModel
){
    if (errorCode != null) {
        stationViewModel.viewModel.apply {
            stationViewModel.viewModelScope.launch {
                ErrorRecovery(this@apply, errorCode).run()
            }
            state.value = SessionState.PROCESS_PAYMENT
        }
    } else {
        stationViewModel.viewModel.onPaymentError()
    }
}
