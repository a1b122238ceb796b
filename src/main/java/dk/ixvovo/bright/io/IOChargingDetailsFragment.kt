/*
 * Shows the charging details for one charge point and connector taken from the navigation
 * arguments, binding IOChargingDetailsViewModel to the inflated layout and registering itself as
 * that view model's listener. onCreateView copies the two ids into the view model, starts loading
 * and builds the boost-sheet message from the box's phase count. onViewCreated starts a repeating
 * graph refresh and maps swipe gestures to the slider state. Each listener callback either
 * navigates away or opens a child dialog; the dialog callbacks first call updateScreenTag so the
 * tag names the sheet on top. A MotionLayout moves between its start and boosted states as the
 * charging state changes.
 */
package dk.ixvovo.bright.io

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.charging.ChargingDetailsArgs
import app.charging.ChargingDetailsCloseAction
import app.charging.ChargingDetailsFinishAction
import app.charging.ChargingDetailsIntListener
import app.charging.ChargingDetailsIntListener2
import app.charging.ChargingDetailsRefreshAction
import app.charging.ChargingDetailsRefreshListener
import app.charging.ChargingDetailsStringListener
import app.charging.ClearDetailsAction
import app.charging.ChargingDetailsDoneAction as DepartureTimeActionDone
import app.charging.BoostConfirmListener
import app.charging.FetchChargeAmountRecommendation
import app.charging.IOChargingDetailsViewModel
import app.charging.SwipeTouchListener
import app.databinding.ScheduleBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.graph.schedule.ScheduleGraph
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import app.ui.effects.TransitionCallbackListener
import extensions.isInTransition
import extensions.navigateSafe
import app.di.NavigationDirections as NavGraphDirections
import app.progress.BoostConfirmationDialog
import app.progress.ChargeAmountDialog
import app.progress.ResultCallback
import app.progress.DepartureTimeDialogFragment
import app.progress.DisableIODialogFragment
import app.progress.EffectDialogFragment
import app.progress.PreheatingDialogFragment
import app.progress.RecommendedAmountDialog
import util.LocaleUtils
import app.station.ScanViewBindings.showChargingSnackbar
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives the view model's ChargingDetailsListener callbacks once onCreateView has set
 * viewModel.listener to this fragment.
 */
class IOChargingDetailsFragment : BaseFragment<IOChargingDetailsViewModel>(), IOChargingDetailsViewModel.ChargingDetailsListener {
    override val viewModelClass: Class<IOChargingDetailsViewModel> = IOChargingDetailsViewModel::class.java

    /**
     * Supplies chargePointId and connectorId, which are read only in onCreateView.
     */
    private val navArgs: ChargingDetailsArgs by navArgs()
    lateinit var motionLayout: MotionLayout
    lateinit var scheduleGraph: ScheduleGraph

    /**
     * Stays true until onChargingStateChanged first gets past its transition guard, so the first
     * switch into boosted jumps there without animating.
     */
    private var initialTransition: Boolean = true
    /**
     * Footer whose measured height becomes viewModel.lastCharge, the position the slider opens at.
     */
    private lateinit var settingsLayout: ConstraintLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: ScheduleBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.io_charging_details_screen,
            container,
            false,
            null
        )
        scheduleGraph = binding.scheduleGraph
        motionLayout = binding.motionLayout
        settingsLayout = binding.footerLayout

        // Whenever TransitionCallbackListener invokes this lambda, scheduleEnabled is turned off.
        motionLayout.addTransitionListener(TransitionCallbackListener(motionLayout, { _: Int ->
            viewModel.scheduleEnabled.set(false)
        }, false))

        binding.setViewModel(viewModel)
        // Set before loadInstallation and the recommendation fetch below, so any listener call
        // they make already reaches this fragment.
        viewModel.listener = this

        val chargePointId= navArgs.chargePointId

        val connectorId= navArgs.connectorId

        // The ids are kept under pendingDeparture and phaseMode, and every dialog and navigation
        // call below reads them back from there.
        viewModel.pendingDeparture=chargePointId
        viewModel.phaseMode=connectorId
        viewModel.loadInstallation(chargePointId)
        viewModel.updateTimeUntil()

        // Grab the installation from the repository
        val installation = viewModel.installationsRepository.installationsLiveData.value
            ?.firstOrNull { it.chargeBoxId == viewModel.pendingDeparture && it.connectorId == viewModel.phaseMode }

        // Map the box's phase count to the estimate shown on the boost sheet
        val phaseCount = installation?.getIOBoxConfig?.phaseCount
        // The installation comes from the LiveData's current value, so if it is not loaded yet, or
        // the count is not 1 to 3, the estimate is null and pendingSchedule is left as it was.
        val estimatedValue = when (phaseCount) {
            1 -> 1.8
            2 -> 3.7
            3 -> 5.5
            else -> null
        }

        // Format the limited-skip estimate and save it to the ViewModel
        if (estimatedValue != null) {
            // "#.##" keeps at most two decimals and drops trailing zeros. For two phases it gives
            // "3.7" and, from 3.7 × 5, "18.5".
            val df = DecimalFormat("#.##")
            val rawTemplate = viewModel.appContext.getString(R.string.smart_charging_details_boost_sheet_skip_limited_estimate)
            val originalLimit = estimatedValue * 5
            // The template takes two arguments: the estimate first, then five times the estimate.
            viewModel.pendingSchedule = String.format(rawTemplate, df.format(estimatedValue), df.format(originalLimit))
        }

        // Launched in viewModelScope rather than the view's lifecycle, so the fetch is not tied to
        // this view.
        viewModel.viewModelScope.launch { viewModel.FetchChargeAmountRecommendation(chargePointId, connectorId) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so a locale change made while the screen was in the background
        // takes effect.
        LocaleUtils.applyLocale(this)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the view drops below STARTED and starts it
            // again on return. That cancellation is the only way out of the endless loop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Refresh the schedule graph once a second while the view is started
                while (true) {
                    scheduleGraph.updateAnimation()
                    delay(1000)
                }
            }
        }
        // Runs once, after the footer's next layout or straight away if it is already laid out.
        // Until then lastCharge keeps its previous value.
        settingsLayout.doOnLayout {
            viewModel.lastCharge = it.measuredHeight
        }
        // Left and right swipes do nothing. Swiping up resets the slider, and swiping down opens
        // it at the footer height only when flex is supported.
        motionLayout.setOnTouchListener(
            SwipeTouchListener(
                requireContext(),
                object : SwipeTouchListener.SwipeCallback {
                    override fun swipeLeft() {}

                    override fun swipeRight() {}

                    override fun swipeUp() {
                        viewModel.resetSliderState()
                    }

                    override fun swipeDown() {
                        val state = viewModel
                        if (state.flexSupported.get()) {
                            state.sliderVisible.set(true)
                            state.sliderPosition.set(state.lastCharge.toFloat())
                        }
                    }
                })
        )
    }

    /** Records which sheet is on top of this screen; null means this screen itself again. */
    fun updateScreenTag(name: String? = null) {
        trackScreen(name)
    }

    /**
     * The second direction argument is always true here, and the current charge point and
     * connector are passed along as a pair.
     */
    override fun showFlexState(isMigrationFlow: Boolean, isRecall: Boolean) {
        findNavController().navigateSafe(
            NavGraphDirections.ToIoOnboarding(isMigrationFlow, true, isRecall, ChargeBoxConnectorPair(viewModel.pendingDeparture, viewModel.phaseMode)),
            null
        )
    }

    /**
     * Acts as a toggle. A visible slider is reset; otherwise it opens at the footer height, but
     * only if flex is supported. This matches the swipe-up and swipe-down handlers.
     */
    override fun onScheduleCleared() {
        viewModel.run {
            if(sliderVisible.get()){
                resetSliderState()
            }
            else{
                if(flexSupported.get()){
                    sliderVisible.set(true)
                    sliderPosition.set(lastCharge.toFloat())
                }

            }
        }
    }

    override fun onPlanCleared() {
        updateScreenTag("DepartureTimeDialog")
        // The dialog gets the current departureTime plus wrapper objects that hold this fragment,
        // so its results come back here.
        DepartureTimeDialogFragment.newInstance(viewModel.pendingDeparture,viewModel.phaseMode,true,viewModel.departureTime,
            ChargingDetailsStringListener(this),DepartureTimeActionDone(this)
        ).show(childFragmentManager, "departure_time_dialog_fragment")
    }

    override fun onLoadingChanged(loading: Boolean) {
        updateScreenTag("PreheatingDialog")
        // Unlike the other dialogs, this sheet resets the screen tag itself when dismissed.
        PreheatingDialogFragment().apply {
            deviceId = this@IOChargingDetailsFragment.viewModel.pendingDeparture
            level = this@IOChargingDetailsFragment.viewModel.phaseMode
            this.loading = loading
            dismissCallback = { updateScreenTag() }
            // The sheet sends the change itself; the details are then read again.
            confirmCallback = {
                val details = this@IOChargingDetailsFragment.viewModel
                details.loadInstallation(details.pendingDeparture)
            }
        }.show(childFragmentManager, "preheating_dialog_fragment")
    }

    /**
     * Leaves the screen by popping it off the navigation back stack.
     */
    override fun onDataLoaded() {
        findNavController().popBackStack()
    }

    override fun onPreheatChanged(migrationFlow: Boolean) {
        findNavController().navigateSafe(
            NavGraphDirections.ToIoBoxConfigScreen(migrationFlow, true, ChargeBoxConnectorPair(viewModel.pendingDeparture, viewModel.phaseMode)),
            null
        )
    }

    /**
     * Ignored while a transition is running, and initialTransition is then left untouched. If
     * charging and not yet boosted, the first call jumps to boosted and later calls animate there.
     * If charging and already boosted, only the flag is cleared. If not charging while boosted, it
     * animates back to start.
     */
    override fun onChargingStateChanged(charging: Boolean) {
        if (motionLayout.isInTransition()) {
            return
        }
        if (charging) {
            if (motionLayout.getCurrentState() != R.id.boosted) {
                if (initialTransition) {
                    motionLayout.jumpToState(R.id.boosted)
                    initialTransition = false
                    return
                }
                motionLayout.transitionToState(R.id.boosted)
                initialTransition = false
                return
            }
        }
        if (!charging) {
            if (motionLayout.getCurrentState() == R.id.boosted) {
                motionLayout.transitionToState(R.id.start)
            }
        }
        initialTransition = false
    }


    override fun onTimeout() {
        updateScreenTag("EffectDialog")
        // Passes the current chargeSchedulable value and selectedPhaseCount along with the charge
        // point and connector.
        EffectDialogFragment.newInstance(viewModel.pendingDeparture, viewModel.phaseMode,true,viewModel.chargeSchedulable.get(), viewModel.selectedPhaseCount,
            ChargingDetailsIntListener2(this),
            ClearDetailsAction(this)
        ).show(childFragmentManager, "effect_dialog_fragment")
    }

    override fun onRecommendationChanged(totalChargedKwh: Int, hoursUntilOverheat: Int) {
        updateScreenTag("RecommendedAmountDialog")
        RecommendedAmountDialog().apply {
            chargeLabel = this@IOChargingDetailsFragment.viewModel.pendingDeparture
            chargeAmount = this@IOChargingDetailsFragment.viewModel.phaseMode
            currentAmount = totalChargedKwh
            recommendedAmount = hoursUntilOverheat
            // On a chosen value the range is stored first, then loading is switched on, the charge
            // plan state is set to false and the recommendation is cleared.
            callback = object : ResultCallback<Int> {
                override fun onResult(value: Int) {
                    val details = this@IOChargingDetailsFragment.viewModel
                    details.updateRange(value)
                    details.setLoading(true, null)
                    details.updateChargePlanState(false)
                    details.updateRecommendation(null)
                }
            }
            onDismissCallback = { updateScreenTag() }
        }.show( childFragmentManager, "recommended_amount_dialog_fragment")
    }

    override fun onRetry() {
        updateScreenTag("BoostConfirmationDialog")

        BoostConfirmationDialog().apply {
            listener = BoostConfirmListener(this@IOChargingDetailsFragment.viewModel)
            dismissCallback = ChargingDetailsCloseAction(this@IOChargingDetailsFragment)
            // Shows the text built in onCreateView, or whatever pendingSchedule already held if
            // the phase count was unknown.
            message = this@IOChargingDetailsFragment.viewModel.pendingSchedule
        }.show(childFragmentManager, "boost_confirmation_dialog_fragment")
    }


    /**
     * The snackbar appears only while the root view exists and is a ViewGroup; otherwise nothing
     * is shown.
     */
    override fun onPhaseCountSelected(phaseCount: Int) {
        (view as? ViewGroup)?.let { showChargingSnackbar(it, phaseCount, null) }
    }


    override fun onDismiss() {
        updateScreenTag("ChargeAmountDialog")
        ChargeAmountDialog.newInstance(viewModel.pendingDeparture,viewModel.phaseMode, true,viewModel.desiredRange, viewModel.recommendedValue,
            ChargingDetailsIntListener(this),
            ChargingDetailsRefreshAction(this)
        ).show(childFragmentManager, "charge_amount_dialog_fragment")
        // Runs right after show() is requested, so the plan state is reset while the dialog opens,
        // not when it closes.
        viewModel.updateChargePlanState(false)
    }


    override fun onScheduleSaved() {
        updateScreenTag("DisableIODialog")
        // Its disable and dismiss callbacks are action objects holding this fragment, so whatever
        // the dialog reports goes back through the fragment.
        DisableIODialogFragment().apply {
            vehicleId = this@IOChargingDetailsFragment.viewModel.pendingDeparture
            vehicleIndex = this@IOChargingDetailsFragment.viewModel.phaseMode
            onDisabled = ChargingDetailsRefreshListener(this@IOChargingDetailsFragment)
            onDismissCallback = ChargingDetailsFinishAction(this@IOChargingDetailsFragment)
        }.show(childFragmentManager, "disable_io_dialog_fragment")
    }

}
