package app.station

import app.charging.station.SessionState
import app.session.Session

fun cancelCharging(viewModel: StationViewModel) {
    // Starting, running or stopping sessions must confirm the abort; other states, including no
    // session, cancel directly.
    when (viewModel.viewModel.sessionId?.let { viewModel.sessionManager.sessions.value?.get(it) }) {
        Session.START_REQUESTED, Session.CHARGING_RUNNING, Session.STOP_REQUESTED ->
            viewModel.viewModel.state.value = SessionState.CONFIRM_ABORT

        else -> cancelChargingFlow(viewModel)
    }
}

/**
 * The launch-block form of cancelCharging, as callers pass it to launch:
 * CancelChargingCoroutine(args.., null). The trailing continuation argument is unused.
 */
class CancelChargingCoroutine(
    private val viewModel: StationViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        cancelCharging(viewModel)
    }
}
