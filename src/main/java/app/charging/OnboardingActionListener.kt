package app.charging

import app.progress.OnboardingDialog
import dk.ixvovo.bright.io.IOOnboardingFragment
import extensions.nextDestination

class OnboardingActionListener(private val fragment: IOOnboardingFragment) :
    OnboardingDialog.OnboardingListener {
    override fun onConfirm() {
        // Confirming goes to whatever nextDestination chooses for this fragment.
        fragment.navigateTo(nextDestination(fragment))
    }
}
