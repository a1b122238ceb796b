/*
 * When the onboarding close dialog is confirmed, navigates the onboarding fragment back to the
 * destination nextDestination picks for it.
 */
package app.charging

import app.progress.OnboardingCloseDialogFragment
import dk.ixvovo.bright.io.IOOnboardingFragment
import extensions.nextDestination

class OnboardingActionListener(private val fragment: IOOnboardingFragment) :
    OnboardingCloseDialogFragment.OnboardingCloseListener {
    override fun onConfirmed() {
        fragment.navigateBack(nextDestination(fragment))
    }
}
