/*
 * Looks up the view model's sessionId in each emitted map of sessions and writes the results back
 * into the view model: the busy flag, a charge-started notice, the timer job, the display update,
 * and the dismiss or error callbacks. The sessionJob field is shared state. The CREATED branch
 * launches a timer only when it is null, and STOPPED, COMPLETED and FAILED cancel and clear it so
 * that a later CREATED can start a fresh one.
 */
package app.roaming.station

import androidx.lifecycle.viewModelScope
import dk.ixvovo.bright.roaming.model.RoamingSession
import dk.ixvovo.bright.roaming.model.RoamingSessionState
import dk.ixvovo.bright.roaming.model.RoamingStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the sessions and performs different actions depending on the state of the current session
 * and the current roaming step.
 */
class SessionStateCollector(private val viewModel: RoamingStationViewModel) : FlowCollector<Map<String, RoamingSession>> {
    override suspend fun emit(value: Map<String, RoamingSession>) {
        val session = viewModel.sessionId?.let { value[it] }
        // The value passed is true whenever the session is missing or not CREATED.
        viewModel.isBusy.j(session?.state != RoamingSessionState.CREATED)
        // A null step counts as ordinal 0, so it is treated as coming before CONNECT.
        if (session != null && (viewModel.roamingStep.b?.ordinal ?: 0) < RoamingStep.CONNECT.ordinal) {
            viewModel.callbacks?.showChargeStarted()
        }
        when (session?.state) {
            RoamingSessionState.CREATED -> {
                if (viewModel.sessionJob == null) {
                    viewModel.sessionJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                        StartTimerCoroutine(this, viewModel).run()
                    }
                }
                viewModel.updateSessionDisplay(session)
            }
            RoamingSessionState.STARTED -> {
                viewModel.applySession(session)
            }
            RoamingSessionState.STOPPED,
            RoamingSessionState.COMPLETED -> {
                viewModel.sessionJob?.cancel()
                viewModel.sessionJob = null
                if (!viewModel.stopRequested)
                    viewModel.callbacks?.dismiss()
            }
            RoamingSessionState.FAILED -> {
                viewModel.sessionJob?.cancel()
                viewModel.sessionJob = null
                viewModel.callbacks?.showError(null)
            }
            null -> {}
        }
    }
}
