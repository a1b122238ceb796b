package app.station

import kotlinx.coroutines.delay
import util.LocaleUtils

class TimerUpdateCoroutine(
    private val viewModel: ChargingViewModel
) {
    /**
     * Never returns on its own; cancellation takes effect at delay. With no session, the text is
     * left unchanged.
     */
    suspend operator fun invoke() {
        while (true) {
            viewModel.run {
                chargingSession?.let { session ->
                    timeLeftText.set(session.startDate?.let { LocaleUtils.formatDuration(it.time) } ?: "")
                }
            }
            delay(1000)
        }
    }
}
