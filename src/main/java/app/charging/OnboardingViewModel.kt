package app.charging

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import dialog.BaseViewModel

/**
 * navigator stays null until something assigns it. It starts with back hidden and both next and
 * skip shown.
 */
class OnboardingViewModel :
    BaseViewModel() {

    interface OnboardingNavigator {
        fun onBackClicked()
        fun onNextClicked()
        fun onFinishClicked()
        fun onSkipClicked()
    }

    var navigator: OnboardingNavigator? = null

    val pageIndex = ObservableInt(0)
    val backVisible = ObservableBoolean(false)
    val showNextButton = ObservableBoolean(true)
    val showSkipButton = ObservableBoolean(true)
}
