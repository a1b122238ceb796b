package dk.ixvovo.bright.power

import app.binding.BindingAdapters
import util.setAnalyticsScreenName
import app.analytics.addOnTabSelectedCallback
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
    var binding: MainScreenBinding? = null

    override fun onReset() {
        performReset(BindingAdapters.resetTargetOf(this))
    }

    fun delayedScrollToSessionPosition(position: Int, smooth: Boolean) {
        // Negative positions are ignored. This includes the -1 that
        // findFirstCompletelyVisibleItemPosition returns when no item is fully visible.
        if (position < 0) return
        BindingAdapters.lifecycleScopeOf(this).launch {
            // This waits 100 ms before reading item views, so recent layout changes can settle
            // first.
            delay(100);
            val layoutManager: LinearLayoutManager =
                if (viewModel.boxEnabled.get()) binding!!.recyclerViewA.layoutManager as LinearLayoutManager else binding!!.recyclerViewB.layoutManager as LinearLayoutManager;
            val itemView: View? = layoutManager.w(position)
            // No scroll happens when no view is returned for the position.
            if (itemView != null) {
                if (smooth) {
                    getActiveScrollView().smoothScrollTo(0, itemView.y.toInt())
                } else {
                    getActiveScrollView().scrollTo(0, itemView.y.toInt())
                }
            }
        }
    }

    fun getActiveScrollView(): NestedScrollView {
        return if (viewModel.boxEnabled.get()) binding!!.nestedScrollViewA else binding!!.nestedScrollViewB;
    }

    override fun onPrimaryIndex(position: Int) {
        if (binding!!.motionLayout.getCurrentState() == R.id.graph_collapse) {
            val motionLayout = binding!!.motionLayout
            // While collapsed, the scroll and fade run only from this callback, and only if the
            // state is consumption_up by then.
            motionLayout.s(TransitionCallbackListener(motionLayout, { _: Int ->
                binding!!.contentLayout.requestLayout()
                if (binding!!.motionLayout.getCurrentState() == R.id.consumption_up) {
                    delayedScrollToSessionPosition(position, false)
                    animateScroll(0.0F, 1.0F, 100, null)
                }
            }, true))
            binding!!.motionLayout.t(0.0F)
        } else {
            delayedScrollToSessionPosition(position, false)
            animateScroll(0.0F, 1.0F, 100, null)
        }
    }

    override fun animateScroll(startAlpha: Float, endAlpha: Float, startDelay: Long, onEndAction: (() -> Unit)?) {
        getActiveScrollView().alpha = startAlpha
        getActiveScrollView().animate()
            .alpha(endAlpha)
            .setDuration(300)
            .setStartDelay(startDelay)
            .withEndAction(object : Runnable {
                override fun run() {
                    // A fade-out (endAlpha 0) skips re-aligning to the first fully visible item.
                    if (!endAlpha.equals(0.0f)) {
                        delayedScrollToSessionPosition(
                            if (viewModel.boxEnabled.get()) (binding!!.recyclerViewA.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else (binding!!.recyclerViewB.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition(),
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
        setAnalyticsScreenName(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any relayout of the container asks only the scroll view active at that moment to
        // relayout.
        binding!!.layoutContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            getActiveScrollView().requestLayout()
        }
    }

    override fun onSecondaryIndex(position: Int) {
        // This picks the list opposite the active one, which becomes active when boxEnabled flips
        // at the end.
        val layoutManager: LinearLayoutManager =
            if (viewModel.boxEnabled.get()) binding!!.recyclerViewB.layoutManager as LinearLayoutManager else binding!!.recyclerViewA.layoutManager as LinearLayoutManager;
        val itemView: View? = layoutManager.w(position)
        if (itemView != null) {
            // The hidden scroll view is positioned before the flip, so the newly shown list
            // already sits at the item.
            if (viewModel.boxEnabled.get()) {
                binding!!.nestedScrollViewB.scrollTo(0, itemView.y.toInt())
            } else {
                binding!!.nestedScrollViewA.scrollTo(0, itemView.y.toInt())
            }
        }
        // Flipping last makes getActiveScrollView return the scroll view just positioned.
        viewModel.boxEnabled.set(!viewModel.boxEnabled.get())
    }

    override fun onTertiaryIndex(position: Int) {
        if (binding!!.motionLayout.getCurrentState() == R.id.graph_collapse) {
            BindingAdapters.addTransitionCallback(
                binding!!.motionLayout,
                { _: Int ->
                    binding!!.contentLayout.requestLayout()
                    if (binding!!.motionLayout.getCurrentState() == R.id.consumption_up) {
                        delayedScrollToSessionPosition(position, true)
                    }
                },
                true
            )
            binding!!.motionLayout.t(0.0F)
        } else {
            delayedScrollToSessionPosition(position, true)
        }
    }
    class MotionAwareLayoutManager(context: Context, val motionLayout: MotionLayout) :
        LinearLayoutManager(context) {
        override fun u0(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
            val scrolledDy = super.u0(dy, recycler, state)

            // if we have negative dy but scrolled 0, that means content is already at top
            if ((dy - scrolledDy) < 0) {
                // The transition is left alone while in consumption_down or graph_collapse.
                if (!listOf(R.id.consumption_down, R.id.graph_collapse).contains(motionLayout.currentState)) {
                    motionLayout.setTransition(R.id.consumption_down_to_up)
                }
            }
            return scrolledDy
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned here, because onViewCreated and every callback dereference
        // it with !!.
        binding = MainScreenBinding.inflate(inflater, container, false)
        // The callback is set before any listener below can trigger view-model work that calls
        // back into this fragment.
        viewModel.viewCallback = this
        binding!!.setViewModel(viewModel)
        binding!!.setLifecycleOwner(getViewLifecycleOwner())
        binding!!.consumptionSwitch.setOnCheckedChangeListener() { _, isChecked ->
            viewModel.setNetEnabled(isChecked);
            viewModel.mapAndLoadItemData();
        }
        addOnTabSelectedCallback(binding!!.powerConsumptionUnitLayout, object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position 1 passes true and every other tab passes false.
                viewModel.switchCostUnitList(tab.position == 1);
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        addOnTabSelectedCallback(binding!!.powerConsumptionUnitLayoutHidden, object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.sortByTabPosition(tab.getPosition());
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        binding!!.recyclerView.setItemAnimator(null)
        binding!!.recyclerView.setAdapter(viewModel.adapter)
        // Each RecyclerView gets its own layout manager instance, because one instance cannot be
        // attached to two RecyclerViews.
        binding!!.recyclerView.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        binding!!.recyclerViewA.setItemAnimator(null)
        binding!!.recyclerViewA.setAdapter(viewModel.primaryAdapter)
        binding!!.recyclerViewA.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        binding!!.recyclerViewB.setItemAnimator(null)
        binding!!.recyclerViewB.setAdapter(viewModel.secondaryAdapter)
        binding!!.recyclerViewB.setLayoutManager(MotionAwareLayoutManager(requireContext(), binding!!.motionLayout))

        // last touch position on the graph, shared across touch events
        var previousY = 0.0f
        binding!!.consumptionGraph.touchOverlay.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                previousY = event.y
            }
            // Returning true consumes the event. That happens only while the graph is collapsed
            // and the finger is above where the gesture began. previousY changes only on
            // ACTION_DOWN, so a down at 200 followed by a move to 150 is consumed.
            binding!!.motionLayout.getCurrentState() == R.id.graph_collapse && event.y < previousY
        }

        binding!!.motionLayout.s(TransitionCallbackListener(binding!!.motionLayout, { _: Int ->
            binding!!.contentLayout.requestLayout()
        }, false))

        viewModel.loading.observe(getViewLifecycleOwner()) { isLoading: Boolean ->
            binding!!.recyclerView.setVisibility(if (isLoading) View.INVISIBLE else View.VISIBLE)
        }

        viewModel.graphState.registerViewPagers(binding!!.consumptionGraph.graphViewPagerA, binding!!.consumptionGraph.graphViewPagerB)

        return binding!!.getRoot()
    }

}
