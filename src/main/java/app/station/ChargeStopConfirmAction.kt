/*
 * Moves the charge flow's session state to CONFIRM_STOP each time the action is invoked.
 */
package app.station

import app.charging.station.SessionState

class ChargeStopConfirmAction(private val viewModel: ChargingViewModel) {

    operator fun invoke() {
        with(viewModel.chargeFlowViewModel) {
            state.value = SessionState.CONFIRM_STOP
        }
    }
}
