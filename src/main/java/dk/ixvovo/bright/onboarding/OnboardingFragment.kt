/*
 * Shows an onboarding pager whose pages come from a JSON string resource, and keeps one Lottie
 * animation's progress in step with the swipe. onCreateView parses the resource, loads the
 * animation, fills the view model's pages and registers pageCallback. That callback records the
 * scroll position, fades the footer, and navigates away once the last page is selected.
 * onViewCreated starts a loop that runs about every 16 ms: it interpolates between page positions
 * and smooths the result with a moving average. onDestroyView unregisters the callback and drops
 * the view references.
 */
package dk.ixvovo.bright.onboarding

import app.analytics.AnalyticsTracker
import app.analytics.UserSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.carselect.CarSelectionViewModel
import app.carselect.LottieOnboardingViewModel
import app.carselect.OnboardingFragmentDirections
import carselect.OnboardingObserver
import app.carselect.OnboardingPageAdapter
import com.airbnb.lottie.LottieAnimationView
import app.content.ProfileManager
import app.databinding.AnimationPagerBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieFlow
import com.google.gson.GsonBuilder as JsonConverterBuilder
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OnboardingFragment(
    @StringRes private val guideStringRes: Int = R.string.first_use_guide_homebox
) : BaseFragment<LottieOnboardingViewModel>(), KoinComponent {

    private val settingsLazy = inject<UserSettings>()

    private val analyticsLazy = inject<AnalyticsTracker>()

    private val userLazy = inject<ProfileManager>()

    private val consentLazy = inject<CarSelectionViewModel>()

    private var lottieView: LottieAnimationView? = null

    private var hasInitialisedPager = false

    private var pager: ViewPager2? = null

    private var footer: ConstraintLayout? = null

    override val viewModelClass: Class<LottieOnboardingViewModel> = LottieOnboardingViewModel::class.java

    /**
     * Both values are written by onPageScrolled and read by the animation loop. They change only
     * while the offset is above zero, so after a swipe settles they keep the last values, for
     * example page 1 at 0.99, which lands near page 2's position.
     */
    private var pageOffset = 0f
    private var currentPage = 0

    /**
     * A rolling window of at most 20 progress samples that the loop averages to smooth the
     * animation.
     */
    private val recentProgress = arrayListOf<Float>()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Matches the second-to-last page, so the footer fades out while the user swipes
            // toward the last page: an offset of 0.25 gives an alpha of 0.75.
            if (position == pager?.adapter?.itemCount?.dec()?.dec()) {
                footer?.alpha = 1f - positionOffset
            }
            if (positionOffset > 0f) {
                pageOffset = positionOffset
                currentPage = position
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.pageIndex.set(position)
            viewModel.isLastPage.set(position == viewModel.pages.value?.lastIndex)
            if (position == viewModel.pages.value?.lastIndex) {
                // A user with a customer id whose syncVehicleProfile() returns false is sent to
                // car selection. Everyone else goes to the map, and the first time this happens it
                // also logs onboarding_complete and saves the flag.
                if (!userLazy.value.customerId.isNullOrEmpty() && !consentLazy.value.syncVehicleProfile()) {
                    findNavController().navigate(
                        OnboardingFragmentDirections.onboardingToCarselectAction(true)
                    )
                } else {
                    if (!settingsLazy.value.isOnboardingComplete) {
                        analyticsLazy.value.firebaseAnalytics.logEvent("onboarding_complete", null)
                        settingsLazy.value.isOnboardingComplete = true
                    }
                    findNavController().navigate(OnboardingFragmentDirections.onboardingToMap())
                }
            }
            // This tiny fake drag runs once per fragment instance, because onDestroyView does not
            // reset the flag.
            if (!hasInitialisedPager) {
                pager?.beginFakeDrag()
                pager?.fakeDragBy(-0.001f)
                pager?.endFakeDrag()
                hasInitialisedPager = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.phase.observe(this, OnboardingObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<AnimationPagerBinding>(inflater, R.layout.onboarding_screen, container, false)
        binding.viewModel = viewModel

        lottieView = binding.lottieView

        // The string resource itself holds the JSON describing the animation file and its pages.
        val lottieFlow = JsonConverterBuilder().create().fromJson(getString(guideStringRes), LottieFlow::class.java) as LottieFlow

        // Adds the extension when it is missing, so "intro" becomes "intro.json".
        lottieView?.setAnimation(lottieFlow.lottieFile.let { if (it.endsWith(".json")) it else "$it.json" })

        viewModel.pages.value = ArrayList(lottieFlow.pages)

        binding.pager.adapter = OnboardingPageAdapter(lottieFlow.pages)
        binding.pager.registerOnPageChangeCallback(pageCallback)

        pager = binding.pager
        footer = binding.bottomLayout

        return binding.root
    }

    override fun onDestroyView() {
        // Unregister before clearing the fields, because the callback reads pager and footer.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = null
        footer = null
        lottieView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lottieView?.progress = 0f

        // Once an action result arrives, wait until this screen is shown again and then go to the map
        val actionObserver = Observer<String> {
            lifecycleScope.launch {
                // Polls every 100 ms on the fragment's lifecycle scope, not the view's, until
                // navigation is back on the onboarding screen.
                while (findNavController().currentDestination?.id != R.id.onboardingScreen) {
                    delay(100)
                }
                findNavController().navigate(OnboardingFragmentDirections.onboardingToMap())
            }
        }

        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("action")?.observe(viewLifecycleOwner, actionObserver)

        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(16)
                // On the last page the target is 1, the end of the animation.
                val currentPosition = viewModel.pages.value?.let { it[currentPage] }?.position ?: 0f
                val nextPosition = viewModel.pages.value?.let { if (currentPage < it.lastIndex) it[currentPage + 1].position else 1f } ?: 1f

                // Linear interpolation between the two positions: with 0.2 and 0.5 at offset 0.4,
                // progress is 0.2 + 0.3 × 0.4 = 0.32.
                val progress = (currentPosition + (nextPosition - currentPosition) * pageOffset).toFloat()

                if (recentProgress.size >= 20) {
                    recentProgress.removeAt(0)
                }
                recentProgress.add(progress)
                lottieView?.apply {
                    val averagePosition = recentProgress.average()

                    // Assigns progress only when the average has moved by at least 0.0001, which
                    // skips redundant updates to the view.
                    if (!(abs(this.progress - averagePosition) < 0.0001)) {
                        this.progress = averagePosition.toFloat()
                    }
                }
            }
        }
    }
}
