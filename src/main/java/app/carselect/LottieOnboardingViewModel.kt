/*
 * Holds the observable state of a Lottie onboarding flow: its phase, set to SHOWING at creation
 * and again in init, the list of pages, a loading flag, the current page index and whether that
 * page is the last.
 */
package app.carselect

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import dialog.BaseViewModel
import dk.ixvovo.bright.lottie.model.LottieFlowPage

class LottieOnboardingViewModel : BaseViewModel() {
  val phase: MutableLiveData<OnboardingPhase> = MutableLiveData<OnboardingPhase>(OnboardingPhase.SHOWING)

  val pages: MutableLiveData<ArrayList<LottieFlowPage>> = MutableLiveData<ArrayList<LottieFlowPage>>(
      ArrayList<LottieFlowPage>())

  val isLoading: ObservableField<Boolean> = ObservableField<Boolean>(false)

  @JvmField val pageIndex: ObservableField<Int> = ObservableField(0)

  @JvmField var isLastPage: ObservableField<Boolean> = ObservableField(false)

  init {
    this.phase.setValue(OnboardingPhase.SHOWING)
  }
}
