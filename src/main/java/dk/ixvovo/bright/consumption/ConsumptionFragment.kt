/*
 * Shows consumption sessions in a dialog that slides up from the bottom, driven by a shared
 * ConsumptionViewModel that calls back into the fragment through SessionListener. onCreateView
 * hands the view model its prefiltered product, sets up the session list and turns the view
 * model's observers off whenever the header settles in its collapsed state. The bottom bar is
 * moved by editing the expanded and collapsed constraint sets together and writing both back to
 * the MotionLayout. applyHeaderConstraints pushes the bar fully down and pins the list to the
 * parent's bottom, and animateHeaderCollapse slides the bar back up and pins the list to the bar
 * again.
 */
package dk.ixvovo.bright.consumption

import app.analytics.UserSettings
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.RemoteConfigManager
import app.consumption.ConsumptionDirections
import app.consumption.ConsumptionFragmentArgs
import app.consumption.ConsumptionViewModel
import app.consumption.HeaderLayoutChangeListener
import app.consumption.ToggleHeaderAction
import app.databinding.HomeScreenBinding2 as ConsumptionScreenBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.map.MotionLayoutNullHandler
import extensions.isHeaderExpanded
import extensions.navigateSafe
import extensions.runAfterLayout
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.LocaleUtils

class ConsumptionFragment : BaseDialogFragment<ConsumptionViewModel>(), KoinComponent, ConsumptionViewModel.SessionListener {
    companion object {
        /**
         * Pixel offsets for the bottom bar: 300 is fully pushed down, and below 200 the bar has
         * reached the list gradient.
         */
        private const val BOTTOM_BAR_FULL_TRANSFORMATION_PX = 300f
        private const val BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX = 200f
        private const val REMAINDER_TRANSFORMATION_DURATION_MS = 300L
        private const val TRANSLATION_X_OVERLAP = 0.83f
    }

    override val viewModelClass = ConsumptionViewModel::class.java
    private val args by navArgs<ConsumptionFragmentArgs>()
    internal val featureFlags by inject<UserSettings>()
    private val expirationDatesProvider: RemoteConfigManager by inject()

    /**
     * Assigned in onCreateView, so onBack, animateHeaderCollapse and applyHeaderConstraints must
     * only run after the view exists.
     */
    internal lateinit var motionLayout: MotionLayoutNullHandler
    private lateinit var disableTouchOverlay: View
    private lateinit var totalConsumptionHelperView: View
    private lateinit var consumptionTabLayout: View

    /**
     * Starts disabled, and while enabled it swallows back presses without doing anything;
     * onViewCreated turns it on only for the new-feature screen.
     */
    private class BackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // NO-OP
        }
    }

    private val backPressedCallback = BackPressedCallback()

    /**
     * If the header is expanded, a ToggleHeaderAction is run once layout has finished; otherwise
     * the bottom bar animation runs.
     */
    override fun onBack() {
        if (motionLayout.isHeaderExpanded()) {
            motionLayout.runAfterLayout(ToggleHeaderAction(this))
        } else {
            animateHeaderCollapse()
        }
    }

    internal fun animateHeaderCollapse() {
        // Disable touch handling while animating
        motionLayout.isInteractionEnabled = false

        val expandedConstraintSet = motionLayout.getConstraintSet(R.id.consumption_header_expanded)
        val collapsedConstraintSet = motionLayout.getConstraintSet(R.id.consumption_header_collapsed)
        // Both states get the same edits on every frame, so the bar sits at the same offset
        // whichever state the MotionLayout is showing.
        val constraintSets = listOf(expandedConstraintSet, collapsedConstraintSet)
        // Makes sure the gradient's visibility is set only once, on the first frame below the
        // transition offset.
        var hasMovedGradient = false

        // Counts down from the full offset that applyHeaderConstraints sets, ending at 0, which is
        // the bar's resting position.
        val animator = ValueAnimator.ofFloat(BOTTOM_BAR_FULL_TRANSFORMATION_PX, 0f)
        animator.addUpdateListener { animation ->
            val offset = animation.animatedValue as Float
            constraintSets.forEach { it.applyBottomBarTranslation(offset) }

            // Show the gradient once the bar has reached it
            if (!hasMovedGradient && offset < BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX) {
                constraintSets.forEach { it.setVisibility(R.id.list_gradient_bottom, View.VISIBLE) }
                hasMovedGradient = true
            }

            // The edited sets only reach the layout once they are written back to their states, so
            // each frame calls updateState for both.
            motionLayout.updateState(R.id.consumption_header_expanded, expandedConstraintSet)
            motionLayout.updateState(R.id.consumption_header_collapsed, collapsedConstraintSet)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // Interaction is turned back on only here, so until the animation ends the
            // MotionLayout ignores touches.
            override fun onAnimationEnd(animation: Animator) {
                // Attach the bottom of the session list to the bottom bar again
                constraintSets.forEach {
                    // Replaces the parent-bottom link made in applyHeaderConstraints, so the list
                    // ends above the divider once the bar is in place.
                    it.connect(R.id.session_list, ConstraintSet.BOTTOM, R.id.bottom_bar_divider, ConstraintSet.TOP)
                }
                motionLayout.updateState(R.id.consumption_header_expanded, expandedConstraintSet)
                motionLayout.updateState(R.id.consumption_header_collapsed, collapsedConstraintSet)

                // Enable touch handling again
                motionLayout.isInteractionEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.duration = REMAINDER_TRANSFORMATION_DURATION_MS
        animator.start()
    }

    /**
     * Sets the same translation on every bottom bar view and fades the gradient out and back in.
     * Gradient alpha examples: at offset 300 it is (300-200)/100 = 1, at 250 it is 0.5, at 200 it
     * is 0, at 100 it is 1 - 100/200 = 0.5, and at 0 it is 1.
     */
    private fun ConstraintSet.applyBottomBarTranslation(offset: Float) {
        // The gradient fades out until the bar reaches it, then fades back in
        val gradientAlpha = if (offset >= BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX) {
            (offset - BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX) / (BOTTOM_BAR_FULL_TRANSFORMATION_PX - BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX)
        } else {
            1f - offset / BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX
        }

        getConstraint(R.id.list_gradient_bottom).propertySet.alpha = gradientAlpha

        // At offsets of 200 and above the gradient's translation is not set, so it stays at
        // whatever value the set already held and only the bar views move.
        if (offset < BOTTOM_BAR_TRANSITION_TRANSFORMATION_PX) {
            setTranslationY(R.id.list_gradient_bottom, offset)
        }

        setTranslationY(R.id.bottom_bar_divider, offset)
        setTranslationY(R.id.bottom_bar_container, offset)
        setTranslationY(R.id.bottom_bar_header, offset)
        setTranslationY(R.id.bottom_bar_subheader, offset)
        setTranslationY(R.id.bottom_bar_subheader2, offset)
        setTranslationY(R.id.bottom_bar_time_period, offset)
        setTranslationY(R.id.bottom_bar_amount_header, offset)
        setTranslationY(R.id.bottom_bar_amount_value, offset)
    }

    /**
     * Opens the receipt screen for the chosen session, passing its data as the navigation
     * argument.
     */
    override fun onSessionSelected(data: ConsumptionSessionData) {
        findNavController().navigateSafe(ConsumptionDirections.consumptionToReceiptAction(data), null)
    }

    override fun onDataChanged() {
        // NO-OP
    }

    override fun onClose() {
        dismiss()
    }

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        LocaleUtils.trackScreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so view model callbacks reach this
        // fragment even during view setup.
        viewModel.sessionListener = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A back press on the dialog itself dismisses the whole fragment.
        return object : Dialog(requireContext(), R.style.DialogFromBottomToTopTheme) {
            override fun onBackPressed() {
                this@ConsumptionFragment.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ConsumptionScreenBinding>(inflater, R.layout.consumption_screen, container, false)
        binding.model = viewModel
        // lastProductId is stored before selectProduct is called with the same prefilter argument.
        viewModel.lastProductId = args.prefilterProductId
        viewModel.selectProduct(args.prefilterProductId)

        motionLayout = binding.motionLayout
        disableTouchOverlay = binding.disableTouchOverlay
        totalConsumptionHelperView = binding.totalConsumptionHelperView
        consumptionTabLayout = binding.timePeriodTabs.root

        // Observers stay enabled unless the header is collapsed
        motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Any state other than collapsed, including expanded, turns the observers back on.
                viewModel.observersEnabled = currentId != R.id.consumption_header_collapsed
            }
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })

        // getViewById can return null, in which case the header listener is not attached.
        motionLayout.getViewById(R.id.header_text)?.addOnLayoutChangeListener(HeaderLayoutChangeListener(this))

        binding.recyclerView.apply {
            // The view model's filterState is used directly as the list adapter.
            adapter = viewModel.filterState
            layoutManager = LinearLayoutManager(this@ConsumptionFragment.context)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            timePeriod.set(args.timePeriod)
            onPositionChanged(args.index)
        }

        // True only when remote config returns a consumption expiration date that is still in the
        // future; a null at any step makes it false through the == true comparison.
        val isNewFeatureActive = expirationDatesProvider.getNewFeatureExpirationDates()?.consumption?.let { it.time > System.currentTimeMillis() } == true
        if (!featureFlags.hasShownConsumptionNewFeature && isNewFeatureActive) {
            // The callback is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
            disableTouchOverlay.visibility = View.VISIBLE
            backPressedCallback.isEnabled = true
            // The launched block saves the shown flag, hides the overlay and turns the back
            // callback off again.
            lifecycleScope.launch {
                featureFlags.hasShownConsumptionNewFeature = true
                disableTouchOverlay.visibility = View.GONE
                backPressedCallback.isEnabled = false
            }
        }
    }

    override fun getTheme(): Int = R.style.DialogFromBottomToTopTheme

    /**
     * Sets the starting point that animateHeaderCollapse reverses: the bar is pushed down by the
     * full 300 px offset, which gives it gradient alpha 1, and the list reaches the bottom of the
     * parent.
     */
    internal fun applyHeaderConstraints() {
        // Start with the bottom bar fully offset and the session list attached to the bottom of the parent
        val expandedConstraintSet = motionLayout.getConstraintSet(R.id.consumption_header_expanded)
        val collapsedConstraintSet = motionLayout.getConstraintSet(R.id.consumption_header_collapsed)
        listOf(expandedConstraintSet, collapsedConstraintSet).forEach {
            it.applyBottomBarTranslation(BOTTOM_BAR_FULL_TRANSFORMATION_PX)
            it.connect(R.id.session_list, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        motionLayout.updateState(R.id.consumption_header_expanded, expandedConstraintSet)
        motionLayout.updateState(R.id.consumption_header_collapsed, collapsedConstraintSet)
    }
}
