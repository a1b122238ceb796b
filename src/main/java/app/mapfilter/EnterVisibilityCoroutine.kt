package app.mapfilter

import dk.ixvovo.app.R
import kotlinx.coroutines.delay

// Lets the exit animation finish before the view is hidden.
internal suspend fun MapFilterViewModel.enterVisibilityCoroutine() {
    // Waits only when hiding a visible view; showing happens at once.
    if (!flagBit2.get() && roamingEnterVisible.get()) {
        val delayDuration = context.resources.getInteger(R.integer.interscreen_animation_duration)
        delay(delayDuration.toLong())
    }
    // Re-read after the delay, so a toggle during the wait wins.
    roamingEnterVisible.set(flagBit2.get())
}
