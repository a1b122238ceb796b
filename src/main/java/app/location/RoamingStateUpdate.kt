package app.location

import dk.ixvovo.bright.roaming.model.RoamingSession

/**
 * The launch-block form of the roaming update, as callers pass it to launch:
 * RoamingStateUpdate(repository, changedSessions, null). The trailing continuation argument is
 * unused. The locations of the changed roaming sessions are looked up again and sent to the map.
 */
class RoamingStateUpdate(
    private val repository: MapRepository,
    private val sessions: List<RoamingSession>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        repository.updateRoamingLocations(sessions)
    }
}
