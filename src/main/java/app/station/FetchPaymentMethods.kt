/*
 * Fetches the reservation amount on the IO dispatcher while payment options refresh, then records
 * on the view model whether both succeeded and stores either station details or error resources.
 */
package app.station

import payment.ReservationAmountCoroutine
import dk.ixvovo.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun fetchPaymentMethods(
    viewModel: QuickChargeStationViewModel,
    invalidQr: Boolean,
    stationId: String,
    stationName: String,
) = coroutineScope {
    // Both async children run concurrently, and inside coroutineScope a failure in either cancels
    // the other and rethrows.
    val reservationDeferred = async {
        withContext(Dispatchers.IO) {
            payment.ReservationAmountCoroutine(viewModel.stationRepository, stationId)()
        }
    }
    val paymentOptionsDeferred = async {
        viewModel.paymentOptionsViewModel.updatePaymentOptions()
    }

    val reservation = reservationDeferred.await()
    val paymentOptions = paymentOptionsDeferred.await()
    // True only if a reservation came back and the options update returned true.
    val processInputState = reservation != null && paymentOptions
    viewModel.canPay.set(processInputState)

    if (reservation != null && paymentOptions) {
        viewModel.title.set(reservation)
        viewModel.stationId = stationId
        viewModel.stationName = stationName
        viewModel.viewModel.chargePointId = stationId
        viewModel.viewModel.connectorId = stationName
    } else {
        // The status icon depends on invalidQr, while the progress icon always gets the chargebox
        // error string.
        viewModel.statusIconRes.set(
            if (invalidQr) R.id.input_text else 0)
        viewModel.progressIconRes.set(R.string.quick_charge_error_chargebox_error)
    }

    return@coroutineScope processInputState
}
