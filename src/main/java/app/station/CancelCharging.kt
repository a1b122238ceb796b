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
