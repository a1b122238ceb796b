package app.session

import dk.ixvovo.bright.session.SessionManager

fun SessionManager.updateSessionStatuses(statuses: List<SessionInfo>) {

    this.sessionInfoLiveData.value = statuses.associateBy { it.sessionId }

    // Sessions without a known state are left out of both pendingKeys and the published map.
    val runningSessions = statuses.mapNotNull {
        it.state?.let { state -> it.sessionId to state }
    }.associate { it.first to it.second }
    // keep only the sessions whose state is not finished yet
    pendingKeys = runningSessions.filterValues { !isFinished(it) }.keys
    val sessionStates = sessions.value.orEmpty()
    // Publishes only when the known states differ, so observers are not triggered needlessly.
    if (sessionStates != runningSessions) {
        sessionsLiveData.value = runningSessions
    }

}

/** Unlocked, stopping and stopped sessions are finished. */
private fun isFinished(state: Session): Boolean = state.ordinal >= Session.CHARGING_FINISHED.ordinal
