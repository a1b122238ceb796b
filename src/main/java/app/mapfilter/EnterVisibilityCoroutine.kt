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

/**
 * The launch-block form of enterVisibilityCoroutine, as callers pass it to launch:
 * EnterVisibilityCoroutine(args.., null). The trailing continuation argument is unused.
 */
class EnterVisibilityCoroutine(
    private val viewModel: MapFilterViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.enterVisibilityCoroutine()
    }
}
