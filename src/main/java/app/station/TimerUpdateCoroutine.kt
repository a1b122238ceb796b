/*
 * Rewrites timeLeftText about once a second; the loop never ends itself, so only cancelling its
 * coroutine stops it.
 */
package app.station

import kotlinx.coroutines.delay
import util.LocaleUtils

class TimerUpdateCoroutine(
    private val viewModel: ChargingViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        while (true) {
            viewModel.run {
                // With no session nothing is written; a session without a start time clears the
                // text.
                chargingSession?.let { session ->
                    timeLeftText.set(session.startTime?.let { LocaleUtils.formatDuration(it.time) } ?: "")
                }
            }
            delay(1000)
        }
    }
}
