/*
 * Shows power consumption on a MotionLayout screen with a collapsible graph, a meters list and two
 * session lists that take turns, and acts as the view model's ViewCallback. The view model's
 * boxEnabled flag decides which pair is active: true means primaryList with primaryScroll, false
 * means the secondary pair. onGraphRefreshed swaps the two. Unit changes and snapshot selections
 * first expand a collapsed graph and then scroll to the session after a short delay. animateGraph
 * fades the active scroll view and lines it up again. onCreateView must run first, because it sets
 * binding and every other method dereferences binding with !!.
 */
package dk.ixvovo.bright.power

import app.binding.BindingAdapters
import util.setAnalyticsScreenName
import app.analytics.addOnTabSelectedCallback
import app.power.ConsumptionTransitionHandler
import app.power.LoadingStateUpdater
import app.power.TabCostUnitHandler
import app.power.TabUnitSelectionHandler
import app.databinding.MainScreenBinding
import app.power.PowerConsumptionViewModel
import app.ui.effects.TransitionCallbackListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dialog.BaseFragment
import dk.ixvovo.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PowerConsumptionFragment : BaseFragment<PowerConsumptionViewModel>(), PowerConsumptionViewModel.ViewCallback {
    companion object {
        const val NO_INDEX = 0;
    }

    override val viewModelClass: Class<PowerConsumptionViewModel> = PowerConsumptionViewModel::class.java
    /**
     * Null until onCreateView inflates it, so any method called before then throws a
     * NullPointerException at the first !!.
     */
    @JvmField var binding: MainScreenBinding? = null

    /**
     * Handles refresh by popping the back stack of the target that BindingAdapters.resetTargetOf
     * returns, not by reloading data here.
     */
    override fun refresh() {
        BindingAdapters.resetTargetOf(this).popBackStack()
    }

    /**
     * A negative position is ignored, which also covers the -1 that
     * findFirstCompletelyVisibleItemPosition returns when no item is fully visible. After 100 ms
     * the item is looked up in the active list. If its view is not laid out, findViewByPosition
     * returns null and nothing scrolls. Otherwise the active scroll view moves to the item's y.
     */
    fun delayedScrollToSessionPosition(position: Int, smooth: Boolean) {
        if (position < 0) return
        BindingAdapters.lifecycleScopeOf(this).launch {
            delay(100);
            val layoutManager: LinearLayoutManager =
                if (viewModel.boxEnabled.get()) binding!!.primaryList.layoutManager as LinearLayoutManager else binding!!.secondaryList.layoutManager as LinearLayoutManager;
            val itemView: View? = layoutManager.findViewByPosition(position)
            if (itemView != null) {
                if (smooth) {
                    getActiveScrollView().smoothScrollTo(0, itemView.y.toInt())
                } else {
                    getActiveScrollView().scrollTo(0, itemView.y.toInt())
                }
            }
        }
    }

    /**
     * Uses the same boxEnabled mapping as delayedScrollToSessionPosition, so the list and the
     * scroll view always belong to the same pair.
     */
    fun getActiveScrollView(): NestedScrollView {
        return if (viewModel.boxEnabled.get()) binding!!.primaryScroll else binding!!.secondaryScroll;
    }

    /**
     * When the graph is collapsed, a listener is added before transitionToStart. It scrolls and
     * fades in only if the transition ends in consumption_up. In any other state, it scrolls and
     * fades in at once.
     */
    override fun onTimeUnitChanged(position: Int) {
        if (binding!!.motionLayout.getCurrentState() == R.id.graph_collapse) {
            val motionLayout = binding!!.motionLayout
            motionLayout.addTransitionListener(TransitionCallbackListener(motionLayout, { _: Int ->
                binding!!.graphContainer.root.requestLayout()
                if (binding!!.motionLayout.getCurrentState() == R.id.consumption_up) {
                    delayedScrollToSessionPosition(position, false)
                    animateGraph(0.0F, 1.0F, 100, null)
                }
            }, true))
            binding!!.motionLayout.transitionToStart()
        } else {
            delayedScrollToSessionPosition(position, false)
            animateGraph(0.0F, 1.0F, 100, null)
        }
    }

    /**
     * The start alpha is applied right away, and the fade to endAlpha runs for 300 ms after
     * startDelay. Unless it fades to 0, the end action scrolls the active scroll view back to the
     * first completely visible item, then runs onEndAction if one was given.
     */
    override fun animateGraph(startAlpha: Float, endAlpha: Float, startDelay: Long, onEndAction: (() -> Unit)?) {
        getActiveScrollView().alpha = startAlpha
        getActiveScrollView().animate()
            .alpha(endAlpha)
            .setDuration(300)
            .setStartDelay(startDelay)
            .withEndAction(object : Runnable {
                override fun run() {
                    if (!endAlpha.equals(0.0f)) {
                        delayedScrollToSessionPosition(
                            if (viewModel.boxEnabled.get()) (binding!!.primaryList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else (binding!!.secondaryList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition(),
                            false
                        )
                    }
                    if (onEndAction != null) {
                        onEndAction()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reports it again.
        setAnalyticsScreenName(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Meter rows expanding or collapsing change this container's layout, so the active scroll
        // view is asked to lay out again to match.
        binding!!.electricMetersContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            getActiveScrollView().requestLayout()
        }
    }

    /**
     * Reads the item from the list that is currently inactive and scrolls that list's scroll view,
     * then flips boxEnabled. For example, with boxEnabled true, secondaryScroll moves to the
     * item's y in secondaryList, and afterwards getActiveScrollView returns secondaryScroll.
     */
    override fun onGraphRefreshed(position: Int) {
        val layoutManager: LinearLayoutManager =
            if (viewModel.boxEnabled.get()) binding!!.secondaryList.layoutManager as LinearLayoutManager else binding!!.primaryList.layoutManager as LinearLayoutManager;
        val itemView: View? = layoutManager.findViewByPosition(position)
        if (itemView != null) {
            if (viewModel.boxEnabled.get()) {
                binding!!.secondaryScroll.scrollTo(0, itemView.y.toInt())
            } else {
                binding!!.primaryScroll.scrollTo(0, itemView.y.toInt())
            }
        }
        viewModel.boxEnabled.set(!viewModel.boxEnabled.get())
    }

    /**
     * Follows the same expand-then-scroll path as onTimeUnitChanged, but scrolls smoothly and does
     * not fade the graph.
     */
    override fun onSnapshotSelected(position: Int) {
        if (binding!!.motionLayout.getCurrentState() == R.id.graph_collapse) {
            BindingAdapters.addTransitionCallback(
                binding!!.motionLayout,
                { _: Int ->
                    binding!!.graphContainer.root.requestLayout()
                    if (binding!!.motionLayout.getCurrentState() == R.id.consumption_up) {
                        delayedScrollToSessionPosition(position, true)
                    }
                },
                true
            )
            binding!!.motionLayout.transitionToStart()
        } else {
            delayedScrollToSessionPosition(position, true)
        }
    }
    /**
     * A list layout manager that watches upward scrolls which hit the top of the content and then
     * prepares the motion layout's transition.
     */
    class MotionAwareLayoutManager(context: Context, val motionLayout: MotionLayout) :
        LinearLayoutManager(context) {
        override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val scrolledDy = super.scrollVerticallyBy(dy, recycler, state)

            // if we have negative dy but scrolled 0, that means content is already at top
            if ((dy - scrolledDy) < 0) {
                // Only outside consumption_down and graph_collapse is consumption_down_to_up made
                // the current transition.
                if (!listOf(R.id.consumption_down, R.id.graph_collapse).contains(motionLayout.currentState)) {
                    motionLayout.setTransition(R.id.consumption_down_to_up)
                }
            }
            return scrolledDy
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned first, because every later line and every callback relies on binding!!.
        binding = MainScreenBinding.inflate(inflater, container, false)
        viewModel.listener = this
        binding!!.setViewModel(viewModel)
        binding!!.setLifecycleOwner(getViewLifecycleOwner())
        // Sets the net flag before reloading, so mapAndLoadItemData sees the new toggle value.
        binding!!.boxToggle.setOnCheckedChangeListener() { _, isChecked ->
            viewModel.setNetEnabled(isChecked);
            viewModel.mapAndLoadItemData();
        }
        // Tab positions 0, 1 and 2 pick kWh, price and CO2; the hidden twin only while the graph shows.
        binding!!.costUnitTabs.addOnTabSelectedCallback(TabCostUnitHandler(this))
        binding!!.costUnitTabsHidden.addOnTabSelectedCallback(TabUnitSelectionHandler(this))

        // The toggle's word opens the meters as the toggle does.
        binding!!.root.findViewById<View>(R.id.power_consumption_meters_word).setOnClickListener { binding!!.electricMetersToggle.performClick() }
        // All three lists drop their item animator and each gets its own MotionAwareLayoutManager
        // tied to the same motionLayout.
        binding!!.electricMetersList.setItemAnimator(null)
        binding!!.electricMetersList.setAdapter(viewModel.adapter)
        binding!!.electricMetersList.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        binding!!.primaryList.setItemAnimator(null)
        binding!!.primaryList.setAdapter(viewModel.primaryAdapter)
        binding!!.primaryList.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        binding!!.secondaryList.setItemAnimator(null)
        binding!!.secondaryList.setAdapter(viewModel.secondaryAdapter)
        binding!!.secondaryList.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        // last touch position on the graph, shared across touch events
        var previousY = 0.0f
        // Only ACTION_DOWN stores previousY, so each later event in the gesture is compared with
        // where it began. The event is consumed only while the graph is collapsed and the finger
        // is above that point. Otherwise it returns false and the event passes on.
        binding!!.graphContainer.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                previousY = event.y
            }
            binding!!.motionLayout.getCurrentState() == R.id.graph_collapse && event.y < previousY
        }

        binding!!.motionLayout.addTransitionListener(TransitionCallbackListener(binding!!.motionLayout, { _: Int ->
            binding!!.graphContainer.root.requestLayout()
        }, false))
        BindingAdapters.addTransitionCallback(binding!!.motionLayout, ConsumptionTransitionHandler(this), false)

        // INVISIBLE hides the meters list while loading but keeps its space in the layout. The
        // second observer passes the same value to LoadingStateUpdater.
        viewModel.loading.observe(getViewLifecycleOwner()) { isLoading: Boolean ->
            binding!!.electricMetersList.setVisibility(if (isLoading) View.INVISIBLE else View.VISIBLE)
        }
        viewModel.loading.observe(getViewLifecycleOwner(), LoadingStateUpdater(this)::invoke)

        // Both graph pagers are handed to graphState together.
        viewModel.graphState.registerViewPagers(binding!!.graphContainer.pagerA, binding!!.graphContainer.pagerB)

        return binding!!.getRoot()
    }

}
