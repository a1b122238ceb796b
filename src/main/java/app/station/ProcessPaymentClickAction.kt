/*
 * Invoking this no-argument function asks the charge flow to process payment.
 */
package app.station

import app.charging.station.SessionState

class ProcessPaymentClickAction(private val viewModel: RemoteChargingViewModel) : () -> Unit {
    override fun invoke() =
        viewModel.chargeFlowViewModel.updateState(SessionState.PROCESS_PAYMENT)
}
