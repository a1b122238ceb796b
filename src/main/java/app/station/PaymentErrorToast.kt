/*
 * Asks tariffRepository to show the charge-flow payment error string with 4000L.
 */
package app.station

import dk.ixvovo.app.R

internal suspend fun RemoteChargingViewModel.paymentErrorToast() {
    tariffRepository.showErrorSnackBar(
        R.string.charge_flow_payment_error,
        4000L
    )
}
