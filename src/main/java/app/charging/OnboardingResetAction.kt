/*
 * Callable action that calls the onboarding fragment's trackScreen with null.
 */
package app.charging

import dk.ixvovo.bright.io.IOOnboardingFragment

class OnboardingResetAction(private val fragment: IOOnboardingFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
