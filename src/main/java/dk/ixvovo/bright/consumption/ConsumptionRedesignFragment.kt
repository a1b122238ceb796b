/*
 * Shows consumption in a bottom-to-top dialog over ConsumptionViewModel, which reports detail
 * requests back to it through DetailsListener. onCreateView gives the view model its prefiltered
 * product, sets the list adapter and turns observers off while the header is collapsed. It also
 * connects tab selection and price availability to their tab handlers. onViewCreated then applies
 * the time period and position arguments and attaches a layout-change listener that drives the
 * motion layout. The binding is held in a nullable field that is cleared in onDestroy.
 */
package dk.ixvovo.bright.consumption

import app.analytics.addOnTabSelectedCallback
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.navArgs
import app.consumption.ConsumptionDetailsBottomSheet
import app.consumption.ConsumptionRedesignFragmentArgs as ConsumptionRedesignArgs
import app.consumption.ConsumptionViewModel
import consumption.MotionHandlerLayoutChangeListener
import app.consumption.TabUnitSelectedAction
import app.consumption.TabVisibilityHandler
import app.databinding.MainScreenBinding3 as ConsumptionRedesignScreenBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionDetailsData
import org.koin.core.component.KoinComponent
import util.LocaleUtils

class ConsumptionRedesignFragment : BaseDialogFragment<ConsumptionViewModel>(), KoinComponent, ConsumptionViewModel.DetailsListener {

    override val viewModelClass = ConsumptionViewModel::class.java
    private val args by navArgs<ConsumptionRedesignArgs>()
    /**
     * Non-null from onCreateView until onDestroy; the !! accesses rely on being called within that
     * span.
     */
    private var binding: ConsumptionRedesignScreenBinding? = null

    override fun onBack() {
    }

    /**
     * Records the sheet as a screen, then shows the details sheet on the activity's fragment
     * manager; nothing is shown if the fragment has no activity.
     */
    override fun showDetails(data: ConsumptionDetailsData) {
        trackScreen("ConsumptionDetailsSheetDialog")
        activity?.let { ConsumptionDetailsBottomSheet(data).show(it.supportFragmentManager, "consumption_details_sheet_dialog_fragment") }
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
        // Set in onCreate, before the view exists, so detail requests from the view model reach
        // this fragment.
        viewModel.detailsListener = this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.DialogFromBottomToTopTheme) {
            override fun onBackPressed() {
                this@ConsumptionRedesignFragment.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConsumptionRedesignScreenBinding.inflate(inflater, container, false)
        binding!!.apply {
            setViewModel(viewModel)
            // lastProductId is set before selectProduct is called with the same argument, in the
            // same order as ConsumptionFragment.
            viewModel.lastProductId = args.prefilterProductId
            viewModel.selectProduct(args.prefilterProductId)
            itemList.adapter = viewModel.filterState
            motionHandler.addTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Observers stay on in every state except the collapsed header.
                    viewModel.observersEnabled = currentId != R.id.consumption_header_collapsed
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            })
            val tabLayout = tabLayout
            tabLayout.addOnTabSelectedCallback(TabUnitSelectedAction(this@ConsumptionRedesignFragment))
            // The handler is given the tab layout and this fragment, and the observation stops
            // when the view lifecycle ends.
            viewModel.hasPrices.observe(
                viewLifecycleOwner, TabVisibilityHandler(tabLayout, this@ConsumptionRedesignFragment)
            )
        }
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {
            timePeriod.set(args.timePeriod)
            onPositionChanged(args.index)
        }
        // Reads the binding, so this relies on onCreateView having already run.
        val motionLayout = binding!!.motionHandler
        binding!!.separatorView.addOnLayoutChangeListener(
            MotionHandlerLayoutChangeListener(motionLayout, this)
        )
    }

    override fun getTheme(): Int = R.style.DialogFromBottomToTopTheme

    override fun onDataChanged() {
    }
}
