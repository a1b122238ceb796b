package carselect

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.carselect.OnboardingPhase
import util.LocaleUtils

/**
 * Observer(fragment) for the onboarding screen: while onboarding shows (a true flag or the SHOWING
 * phase), the fragment's resources are put in the app language.
 */
class OnboardingObserver(private val fragment: Fragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == true || value == OnboardingPhase.SHOWING) LocaleUtils.applyLocale(fragment)
    }
}
