/*
 * Updates durationText from the current session's elapsed time about once a second until the
 * calling coroutine is cancelled.
 */
package app.roaming.station

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Extracted suspend operation for `viewModel.startTimer()`.
 */
internal class StartTimerCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: RoamingStationViewModel,
) {
    suspend fun run() {
        while (true) {
            // With no session the text keeps its value, and a null elapsed string is shown as
            // empty.
            scope.launch {
                val session = viewModel.currentSession
                if (session != null) {
                    val timeElapsedString = session.timeElapsedString
                    viewModel.durationText.set(timeElapsedString ?: "")
                }
            }

            // Cancellation is raised here, which ends this loop that has no exit condition of its
            // own.
            delay(1000L)

        }
    }
}
