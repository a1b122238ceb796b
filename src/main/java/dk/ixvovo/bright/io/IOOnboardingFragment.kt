/*
 * Runs a paged onboarding flow: a ViewPager2 shows OnboardingPageFragment pages whose text is
 * chosen by page index and the migration flag. Forward, back, skip and finish come from the view
 * model's navigator calls, from the pages' buttons and from the system back key. The navigation
 * arguments are read throughout: isRecall drops the first page and changes what the last forward
 * step does, isMigrationFlow picks the text set, and isOpenedManually decides between a close
 * dialog and popping back. Page changes scroll with a timed fake drag, and a coroutine eases a
 * Lottie animation toward currentProgress by averaging its recent values.
 */
package dk.ixvovo.bright.io

import dialog.BaseFragment
import app.charging.OnboardingActionListener
import app.charging.OnboardingActions
import app.charging.OnboardingFragmentArgs
import app.charging.OnboardingPageCallback
import app.charging.OnboardingResetAction
import app.charging.OnboardingViewModel
import app.progress.OnboardingCloseDialogFragment
import app.databinding.CounterBinding
import app.databinding.TabPagerBinding2
import dk.ixvovo.app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs as navArguments
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.res.Resources
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import kotlin.math.abs

/**
 * Serves as the view model's navigator, so the overrides below are the entry points the view model
 * calls.
 */
class IOOnboardingFragment : BaseFragment<OnboardingViewModel>(), OnboardingViewModel.OnboardingNavigator {


    private val args: OnboardingFragmentArgs by navArguments()
    /**
     * Alias for the navigation arguments; every flag check in this class goes through it.
     */
    private val onboardingState get() = args

    /**
     * Carries all three argument values into the box-configuration destination, so the next screen
     * sees the same flow flags.
     */
    private fun navigateToMain() {
        val action =
            OnboardingActions.ToBoxConfigAction(
                onboardingState.isMigrationFlow,
                onboardingState.isOpenedManually,
                onboardingState.chargeBoxConnectorPair
            )

        findNavController().navigate(action)
    }

    /**
     * Forward step shared by the view model's next action and the page buttons: it scrolls one
     * page, or leaves the pager on the last page.
     */
    fun handleForward() {
        // With no adapter the item count is 0, so the last index is -1; currentItem is never
        // negative, so this takes the scroll branch.
        if (viewPager.currentItem == (viewPager.adapter?.itemCount ?: 0) - 1) {
            //close page if is recall process
            if (onboardingState.isRecall)
                // In recall mode the last page leads to the skip path, which shows the close
                // dialog or pops back, never to the main destination.
                onSkipClicked()
            else
                navigateToMain()
        } else
            viewPager.smoothScrollTo(viewPager.currentItem + 1, 500)
    }

    override fun onNextClicked() = handleForward()

    /**
     * Does nothing on the first page, so back from page 0 stays put.
     */
    override fun onBackClicked() {
        if (viewPager.currentItem > 0)
            viewPager.smoothScrollTo(viewPager.currentItem - 1, 500)
    }

    override fun onFinishClicked() {
        navigateToMain()
    }

    /**
     * Also serves as the system back key handler registered in onCreateView.
     */
    override fun onSkipClicked() {
        // Onboarding that opened on its own asks through a dialog; one the user opened manually
        // just closes.
        if (!onboardingState.isOpenedManually) {
            trackScreen("OnboardingCloseDialog")
            OnboardingCloseDialogFragment().apply {
                // The dialog's enabled flag follows the migration flag; the listener and dismiss
                // callback are built around this fragment so the dialog can report back to it.
                enabled = onboardingState.isMigrationFlow
                listener = OnboardingActionListener(this@IOOnboardingFragment)
                dismissCallback = OnboardingResetAction(this@IOOnboardingFragment)
            }.show(childFragmentManager, "onboarding_close_dialog_fragment")
        } else {
            navigateBack(findNavController())
        }
    }

    /**
     * Holds at most 20 recent progress samples for the smoothing loop in onViewCreated.
     */
    private var progressHistory = ArrayList<Float>()
    /**
     * Target progress for the Lottie animation; the loop follows it gradually rather than jumping
     * to it.
     */
    var currentProgress = 0f

    lateinit var lottie: LottieAnimationView
    lateinit var buttonsLayout: ConstraintLayout
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: TabPagerBinding2 = DataBindingUtil.inflate(
            inflater, R.layout.io_onboarding_screen, container, false
        )

        binding.setViewModel(viewModel)
        // Must be set before any view model action that calls back into the navigator methods.
        viewModel.navigator = this
        viewPager = binding.viewPager
        buttonsLayout = binding.buttonsLayout
        lottie = binding.lottie

        // Register callback for Android device navigation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Registered against viewLifecycleOwner, so the callback is removed with the
                    // view and does not stack up each time the view is recreated.
                    onSkipClicked()
                }
            })
        // Recall mode hides the view model's next button.
        viewModel.showNextButton.value = !onboardingState.isRecall
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adapter and page callback are attached after the view exists, because the adapter hosts
        // child fragments inside this one.
        viewPager.adapter = OnboardingPagerAdapter(this)
        viewPager.registerOnPageChangeCallback(OnboardingPageCallback(this))

        // Smooth the animation progress by averaging the last 20 values
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs until viewLifecycleOwner's scope is cancelled when the view is destroyed.
            while (true) {
                delay(16)
                // Dropping the oldest sample first keeps the window at 20, about 320 ms at 16 ms
                // per tick.
                if (progressHistory.size >= 20) {
                    progressHistory.removeAt(0)
                }
                progressHistory.add(currentProgress)
                // Example: the history is 20 zeros and currentProgress jumps to 1; after 10 ticks
                // the average is 0.5, and after 20 ticks it reaches 1.
                val smoothProgress = progressHistory.average()
                // Skips tiny changes so the animation is not reassigned on every tick once it has
                // settled.
                if (abs(lottie.progress - smoothProgress) >= 0.0001f) {
                    lottie.progress = smoothProgress.toFloat()
                }
            }
        }
    }

    /** The arguments this onboarding was opened with. */
    fun navArgs(): OnboardingFragmentArgs = args

    /** The width a page slides across. */
    fun pageWidth(): Int = getScreenWidth(this)

    /** Closes the onboarding, back to the screen that opened it. */
    fun navigateBack(navController: NavController) {
        navController.popBackStack()
    }

    /**
     * Scrolls the pager to [item] over [duration] ms by dragging it, instead of the pager's own
     * fixed-speed animation.
     */
    private fun ViewPager2.smoothScrollTo(item: Int, duration: Long) {
        // Signed pixel distance, for example a width of 1080 moving from item 1 to 2 gives 1080;
        // moving backward gives a negative value.
        val distance = width * (item - currentItem)
        // A zero distance or a drag already in progress falls back to an instant page change.
        if (distance == 0 || isFakeDragging) {
            currentItem = item
            return
        }
        var dragged = 0
        // Animates from 0 to the distance over the given duration; each frame drags by the change
        // since the last frame.
        ValueAnimator.ofInt(0, distance).apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Int
                // The drag is negative to move forward, since dragging content left reveals the
                // next page; dragged keeps each step relative, so the steps add up to the full
                // distance.
                if (isFakeDragging) fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag starts only when the animator does, so the first update
                    // already has a drag to move.
                    beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ending the drag lets the pager settle on the nearest page.
                    if (isFakeDragging) endFakeDrag()
                }
            })
            start()
        }
    }

    companion object {
        @JvmStatic
        fun getScreenWidth(fragment: IOOnboardingFragment): Int {
            // Uses the system display width in pixels, not the width of this fragment's view.
            return Resources.getSystem().displayMetrics.widthPixels
        }
    }

    private inner class OnboardingPagerAdapter(hostFragment: Fragment) :
        FragmentStateAdapter(hostFragment) {
        override fun getItemCount(): Int {
            // Recall mode shows four pages instead of five because it leaves out the first page.
            return if (onboardingState.isRecall) 4 else 5
        }

        override fun createFragment(position: Int): Fragment {
            return OnboardingPageFragment().apply {
                // Each page gets a direct reference to the host's forward step.
                onForwardAction = this@IOOnboardingFragment::handleForward
                arguments = Bundle().apply {
                    // Recall pages are shifted by one, so pager position 0 shows page 1's text and
                    // the page indices run from 1 to 4.
                    putInt(
                        "position",
                        //for recall onboarding process skip first screen
                        if (onboardingState.isRecall) position + 1 else position
                    )
                    putBoolean("isMigrationFlow", onboardingState.isMigrationFlow)
                }
            }
        }
    }

    override val viewModelClass: Class<OnboardingViewModel>
        get() = OnboardingViewModel::class.java


    class OnboardingPageFragment : Fragment() {
        private var position = 0
        /**
         * Defaults to true when the argument is missing, matching the default read in
         * onCreateView.
         */
        private var isMigrationFlow = true

        // function which executes logic to forward user to next page or in case of the last page to the next fragment
        var onForwardAction: (() -> Unit)? = null

        private lateinit var nextButton: Button
        private lateinit var titleTextView: TextView
        private lateinit var descriptionTextView: TextView

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val binding: CounterBinding = DataBindingUtil.inflate<CounterBinding>(
                inflater, R.layout.io_onboarding_page, container, false
            ).also {
                // Arguments are read here, before any view setup, so onViewCreated sees the page's
                // real index and flag.
                position = arguments?.getInt("position", 0) ?: 0
                isMigrationFlow = arguments?.getBoolean("isMigrationFlow", true) ?: true
                it.setCount(position)
                nextButton = it.mActionButton
                // The page binding hands the layout's description as its first text and the title as its last.
                titleTextView = it.mValueView
                descriptionTextView = it.mTitleView
            }

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Only page index 0 wires its own button; in recall mode no page has index 0, so no
            // page button is wired.
            if (position == 0)
                nextButton.setOnClickListener {
                    // A page restored by the framework, rather than built in createFragment, has
                    // no onForwardAction, so it falls back to the parent fragment's forward step.
                    onForwardAction?.invoke() ?: (parentFragment as? IOOnboardingFragment)?.handleForward()
                }

            if (position == 0) {
                //check do we need show migration text
                if (isMigrationFlow)
                    nextButton.setText(R.string.smart_charging_start_onboarding_button_title_migration)
                else
                    nextButton.setText(R.string.smart_charging_start_onboarding_button_title)
            }
            // Each index from 0 to 4 picks a title and description pair, with a migration variant
            // for each; any other index leaves the text unchanged.
            when (position) {
                0 -> {
                    if (isMigrationFlow) {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_1_migration)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_1_migration)
                    } else {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_1)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_1)
                    }

                }
                1 -> {
                    if (isMigrationFlow) {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_2_migration)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_2_migration)
                    } else {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_2)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_2)
                    }
                }
                2 -> {
                    if (isMigrationFlow) {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_3_migration)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_3_migration)
                    } else {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_3)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_3)
                    }
                }
                3 -> {
                    if (isMigrationFlow) {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_4_migration)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_4_migration)
                    } else {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_4)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_4)
                    }

                }
                4 -> {
                    if (isMigrationFlow) {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_5_migration)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_5_migration)
                    } else {
                        titleTextView.setText(R.string.smart_charging_onboarding_title_5)
                        descriptionTextView.setText(R.string.smart_charging_onboarding_description_5)
                    }

                }
            }
        }
    }
}
