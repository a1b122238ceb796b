/*
 * Runs the power forecast screen. It inflates the layout binding, connects the view model's
 * adapters, tab callbacks, touch listeners and loading observer to the views, and registers itself
 * as the view model's callback receiver. Requests from the view model for selection, scrolling,
 * showing and hiding are carried out by moving a MotionLayout between its forecast_down,
 * forecast_up and graph_collapse states. Often this means adding a listener and then starting a
 * transition, so the work runs only once the layout has settled. Scrolls to an item are deferred
 * into coroutines bound to the view lifecycle. The binding is set in onCreateView and most
 * callbacks read it with !!, so they must only run while the view exists.
 */
package dk.ixvovo.bright.power

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeBinding
import app.di.ScreenChangeDispatcherAlt
import util.LocaleUtils
import app.ui.effects.TransitionCallbackListener
import app.power.AnimationEndAction
import app.power.ElectricityZoneDialog
import app.power.ForecastLoadingCallback
import app.power.ForecastTabSelectedListener
import app.power.ForecastTouchListener
import app.power.GraphTransitionListener
import app.power.LayoutChangeListener
import app.power.PowerForecastFragmentArgs
import app.power.PowerForecastViewModel
import app.power.ScrollCoroutine
import app.power.SettingsLayoutListener
import app.power.TabSelectedListener
import app.progress.ProgressTouchListener
import app.analytics.addOnTabSelectedCallback
import app.binding.BindingAdapters
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PowerForecastFragment : BaseFragment<PowerForecastViewModel>(), PowerForecastViewModel.Callbacks {

    /**
     * Supplies the fragment's arguments bundle to NavArgsLazy, which reads it on the first access
     * of value. A fragment created without arguments fails at that point with
     * IllegalStateException.
     */
    class ArgumentsProvider(
        private val fragment: Fragment
    ) : () -> Bundle {
        override fun invoke(): Bundle {
            val args = fragment.arguments
            return args ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
        }
    }

    /**
     * Second step when leaving graph_collapse. Once the first transition ends at forecast_up, this
     * switches to forecast_down_to_up, runs it back to its start over 150 ms, and lets
     * DownStateListener toggle the average line if that run ends at forecast_down.
     */
    class TransitionEndListener(private val layout: MotionLayout, private val fragment: PowerForecastFragment) :
        (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            val endState = p1 as Int

            if (endState == R.id.forecast_up) {
                layout.apply {
                    setTransition(R.id.forecast_down_to_up)
                    setTransitionDuration(150)
                    BindingAdapters.addTransitionListener(layout, DownStateListener(fragment), true)
                    transitionToStart()
                }
            }
        }
    }

    /**
     * Layout manager for both lists. When a scroll towards the start is not fully taken by the
     * list, it sets forecast_down_to_up as the MotionLayout's current transition.
     */
    class MotionAwareLinearLayoutManager(
        context: Context,
        val motionLayout: MotionLayout
    ) : LinearLayoutManager(context) {
        override fun scrollVerticallyBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val scroll = super.scrollVerticallyBy(delta, recycler, state)

            // The list could not take the whole scroll towards its start
            if (delta - scroll < 0) {
                // For example, a delta of -30 with only -10 consumed leaves -20, so the transition
                // is set. A fully consumed scroll leaves 0 and changes nothing. While the layout
                // is in forecast_down or graph_collapse, the current transition is kept.
                if (
                    !arrayOf(R.id.forecast_down, R.id.graph_collapse)
                        .toList()
                        .contains(motionLayout.currentState)
                ) {
                    motionLayout.setTransition(R.id.forecast_down_to_up)
                }
            }

            return scroll
        }
    }

    override val viewModelClass: Class<PowerForecastViewModel> = PowerForecastViewModel::class.java

    /**
     * Resolved lazily, so costUnit is first parsed when onCreateView reads value.
     */
    private val navArgsLazy = NavArgsLazy(PowerForecastFragmentArgs::class, ArgumentsProvider(this))

    /**
     * Set in onCreateView. Later callbacks dereference it with !!, so they must not run before the
     * view is created.
     */
    var binding: HomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localBinding = HomeBinding.inflate(inflater, container, false)
        // Assigned before the view model gets this fragment as its listener, because the callbacks
        // it can trigger read binding!!.
        binding = localBinding
        // The view model receives true only when the navigation argument's cost unit is PRICE.
        viewModel.onCostUnitChanged(navArgsLazy.value.costUnit == CostUnit.PRICE)
        viewModel.listener = this
        localBinding.setTabState(viewModel)
        localBinding.lifecycleOwner = viewLifecycleOwner

        localBinding.topTabLayout.addOnTabSelectedCallback(TabSelectedListener(this))
        localBinding.bottomTabLayout.addOnTabSelectedCallback(ForecastTabSelectedListener(this))

        val motionLayout = localBinding.motionLayout

        val primaryList = localBinding.primaryList
        primaryList.itemAnimator = null
        primaryList.adapter = viewModel.adapter
        // Each list gets its own manager instance, and both are tied to the same MotionLayout.
        primaryList.layoutManager = MotionAwareLinearLayoutManager(requireContext(), motionLayout)

        val secondaryList = localBinding.secondaryList
        secondaryList.itemAnimator = null
        secondaryList.adapter = viewModel.secondaryGraphAdapter
        secondaryList.layoutManager = MotionAwareLinearLayoutManager(requireContext(), motionLayout)

        // A mutable float box, starting at 0, handed to the touch listener so it can update the
        // value across touch events.
        val lastUpdateY = Ref.FloatRef().apply { element = 0f }

        localBinding.graphPager.root.setOnTouchListener(ForecastTouchListener(this, lastUpdateY))

        motionLayout.addTransitionListener(GraphTransitionListener(this))

        val initialSettings = localBinding.settingsLayout

        // If the settings panel is already laid out with no pending layout request, its measured
        // height is stored now. Otherwise SettingsLayoutListener is attached to wait for a layout
        // pass.
        if (ViewCompat.isLaidOut(initialSettings) && !initialSettings.isLayoutRequested) {
            viewModel.restoreValue = initialSettings.measuredHeight.toFloat()
        } else {
            initialSettings.addOnLayoutChangeListener(SettingsLayoutListener(this))
        }

        localBinding.touchOverlay.setOnTouchListener(ProgressTouchListener(this, 1))

        viewModel.isLoading.observe(
            viewLifecycleOwner,
            ScreenChangeDispatcherAlt(
                4,
                ForecastLoadingCallback(this)
            )
        )

        viewModel.graphState.registerViewPagers(
            localBinding.graphPager.pagerA,
            localBinding.graphPager.pagerB
        )

        return localBinding.root
    }

    override fun onResume() {
        super.onResume()
        LocaleUtils.onFragmentResumed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rootLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
    }

    /**
     * When the graph is collapsed, the work is postponed. A listener is added, and the
     * MotionLayout runs back to the start of its transition. When that finishes, both views are
     * laid out again, and only if the layout is in forecast_up does the list scroll to the item
     * and fade in. In any other state both happen at once.
     */
    override fun onItemSelected(itemIndex: Int) {
        val motionLayout = binding!!.motionLayout
        if (motionLayout.currentState == R.id.graph_collapse) {
            motionLayout.addTransitionListener(
                TransitionCallbackListener(motionLayout,
                    {
                        binding!!.graphPager.root.requestLayout()
                        activeScrollView.requestLayout()

                        if (binding!!.motionLayout.currentState == R.id.forecast_up) {
                            scheduleScroll(this@PowerForecastFragment, itemIndex, false)
                            // Fades from transparent to opaque after a 100 ms delay, with no
                            // completion callback.
                            animateScale(0f, 1f, 100L, null)
                        }
                    }, true)
            )

            binding!!.motionLayout.transitionToStart()
        } else {
            scheduleScroll(this, itemIndex, false)
            animateScale(0f, 1f, 100L, null)
        }
    }

    /**
     * Scrolls the current mode's scroll view to the item's row, then flips the mode.
     * findViewByPosition returns null for a row that is not laid out, and in that case no scroll
     * happens.
     */
    override fun onSelectionChanged(itemIndex: Int) {
        val layoutManager =
            if (viewModel.isForecastMode.get()) binding!!.secondaryList.layoutManager as LinearLayoutManager else binding!!.primaryList.layoutManager as LinearLayoutManager

        (layoutManager
            .findViewByPosition(itemIndex)
                )?.also {
                (if (viewModel.isForecastMode.get()) binding!!.secondaryScrollView else binding!!.primaryScrollView).scrollTo(
                    0, it.y.toInt()
                )
            }

        // The mode flips even when no row was found.
        viewModel.isForecastMode.set(!viewModel.isForecastMode.get())
    }

    /**
     * Follows the same flow as onItemSelected, but the scroll is immediate and no fade runs.
     */
    override fun onIndexChanged(itemIndex: Int) {
        val motionLayout = binding!!.motionLayout

        if (motionLayout.currentState == R.id.graph_collapse) {
            binding!!.motionLayout.addTransitionListener(
                TransitionCallbackListener(motionLayout,
                    {
                        binding!!.graphPager.root.requestLayout()
                        activeScrollView.requestLayout()

                        if (binding!!.motionLayout.currentState == R.id.forecast_up) {
                            scheduleScroll(this@PowerForecastFragment, itemIndex, true)
                        }
                    }, true))
            binding!!.motionLayout.transitionToStart()
        } else {
            scheduleScroll(this@PowerForecastFragment, itemIndex, true)
        }
    }

    override fun onReset() {
        // Records a screen view, then opens the zone dialog under the child fragment manager.
        trackScreen("ElectricityZoneDialog")
        ElectricityZoneDialog().show(childFragmentManager, "electricity_zone_dialog_fragment")
    }

    override fun onHide() {
        activateOnce(BindingAdapters.asCallback(this))
    }

    /**
     * Toggles the average line once the layout reaches forecast_down. It toggles at once if
     * already there, after one 300 ms transition from forecast_up, or after two 150 ms transitions
     * from graph_collapse. Any other state does nothing.
     */
    override fun onShow() {
        val motionLayout = binding!!.motionLayout
        val currentState = motionLayout.currentState
        if (currentState != R.id.forecast_down) {
            if (currentState != R.id.forecast_up) {
                if (currentState == R.id.graph_collapse) {
                    motionLayout.setTransition(R.id.forecast_up_to_graph_collapse)
                    motionLayout.setTransitionDuration(150)
                    BindingAdapters.addTransitionListener(motionLayout, TransitionEndListener(motionLayout, this), true)
                    motionLayout.transitionToStart()
                }
            } else {
                motionLayout.apply {
                    setTransition(R.id.forecast_down_to_up)
                    setTransitionDuration(300)
                }

                BindingAdapters.addTransitionListener(motionLayout,
                    { actionId ->
                        if (actionId == R.id.forecast_down) {
                            viewModel.toggleAverageLine()
                        }
                    }, true)
                motionLayout.transitionToStart()
            }
        } else {
            viewModel.toggleAverageLine()
        }
    }

    /**
     * Evaluated on every read, so it follows the current value of isForecastMode.
     */
    val activeScrollView: NestedScrollView
        get() {
            return if (viewModel.isForecastMode.get()) binding!!.primaryScrollView else binding!!.secondaryScrollView
        }

    /**
     * Alpha jumps to from at once, then animates to to over 300 ms after startDelay.
     * AnimationEndAction receives the target value and the optional callback for when the
     * animation ends.
     */
    override fun animateScale(from: Float, to: Float, startDelay: Long, onAnimationCompleted: (() -> Unit)?) {
        activeScrollView.alpha = from
        activeScrollView.animate().alpha(to).setDuration(300).setStartDelay(startDelay).withEndAction(
            AnimationEndAction(this, to, onAnimationCompleted)
        )
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Gives code outside the class, such as DownStateListener, access to the fragment's view
         * model.
         */
        fun viewModelOf(fragment: PowerForecastFragment): PowerForecastViewModel = fragment.viewModel

        /**
         * Negative indices are ignored. Otherwise ScrollCoroutine runs in the view lifecycle's
         * scope, so it is cancelled when the view is destroyed. Calling this with no view throws,
         * because viewLifecycleOwner is not available then.
         */
        fun scheduleScroll(fragment: PowerForecastFragment, selectedItemIndex: Int, immediate: Boolean) {
            if (selectedItemIndex >= 0) {
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = ScrollCoroutine(100L, fragment, selectedItemIndex, immediate)
                )
            }
        }
    }
}
