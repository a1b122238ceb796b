/*
 * Asks the roaming session manager to stop the given session on the IO dispatcher.
 */
package app.roaming.station

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extracted suspend operation for `viewModel.stopSession(sessionId)`.
 */
internal class StopSessionCoroutine(
    private val viewModel: RoamingStationViewModel,
    private val sessionId: String,
) {
    suspend fun run() {
        // The manager is read in the caller's context before the switch to the IO dispatcher.
        val manager = viewModel.roamingSessionManager.value
        withContext(Dispatchers.IO) {
            manager.stopSession(sessionId)
        }
    }
}
