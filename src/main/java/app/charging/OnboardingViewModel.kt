/*
 * Holds the onboarding screen's observable state for data binding: the page index, starting at 0,
 * whether back (initially hidden), next and skip are shown, and an optional navigator for the four
 * button clicks.
 */
package app.charging

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import dialog.BaseViewModel

class OnboardingViewModel :
    BaseViewModel() {

    interface OnboardingNavigator {
        fun onBackClicked()
        fun onNextClicked()
        fun onFinishClicked()
        fun onSkipClicked()
    }

    @JvmField var navigator: OnboardingNavigator? = null

    @JvmField val pageIndex = ObservableInt(0)
    @JvmField val backVisible = ObservableBoolean(false)
    @JvmField val showNextButton = ObservableBoolean(true)
    @JvmField val showSkipButton = ObservableBoolean(true)
}
