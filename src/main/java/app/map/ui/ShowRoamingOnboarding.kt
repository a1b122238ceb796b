package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showRoamingOnboarding(fragment: MapFragment) {
    // If cancelled during this delay, the onboarding stays visible.
    delay(200)
    fragment.setRoamingOnboardingVisible(false)
}
