package app.station

import app.charging.station.SessionState
import app.session.Session

fun cancelCharging(viewModel: StationViewModel) {
    // Starting, running or stopping sessions must confirm the abort; other states, including no
    // session, cancel directly.
    when (viewModel.sessionManager.value.sessions.value?.get(viewModel.viewModel.stationId)) {
        Session.START_REQUESTED, Session.CHARGING_RUNNING, Session.STOP_REQUESTED ->
            viewModel.viewModel.chargeState.value = SessionState.CONFIRM_ABORT

        else -> viewModel.viewModel.cancel()
    }
}
