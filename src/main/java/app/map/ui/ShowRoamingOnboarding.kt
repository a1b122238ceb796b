package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showRoamingOnboarding(fragment: MapFragment) {
    // If cancelled during this delay, the onboarding stays visible.
    delay(200)
    fragment.setRoamingOnboardingVisible(false)
}

/**
 * The launch-block form of showRoamingOnboarding, as callers pass it to launch:
 * ShowRoamingOnboarding(args.., null). The trailing continuation argument is unused.
 */
class ShowRoamingOnboarding(
    private val fragment: MapFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        showRoamingOnboarding(fragment)
    }
}
