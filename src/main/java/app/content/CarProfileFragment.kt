/*
 * A fragment that ties an account view model and four fragment-scoped view models to one
 * data-bound detail layout, and answers their listener callbacks mostly by forwarding them to a
 * navigator cast from its parent fragment. activateViewModel and deactivateViewModel switch the
 * child models on and off together with the base class. The forecast model is switched only while
 * a feature flag is set, and forecastActivated keeps its two calls paired. onCreateView inflates
 * the binding, registers the fragment as listener on each model and holds the enter transition
 * until the saved scroll offset is restored. The binding is cleared when the view goes, so
 * callbacks read it with a null check.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.analytics.addOnTabSelectedCallback
import app.databinding.DetailBinding
import app.garage.TokenAdapter
import app.location.MapRepository
import app.binding.BindingAdapters
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import dk.ixvovo.bright.profile.model.CarProfileNavigator
import installations.InstallationListViewModel
import installations.SmartChargingListener
import installations.SmartChargingSheet
import logging.AppLogger
import org.koin.android.ext.android.inject
import app.content.ProfileForecastViewModel as PowerForecastViewModel

class CarProfileFragment : BaseFragment<AccountViewModel>(), AccountViewModel.Navigator,
    NetworkChargingViewModel.ChargingActionListener, InstallationListViewModel.ChargingActionListener,
    ConsumptionViewModel.PeriodListener, PowerForecastViewModel.ReloadListener, SmartChargingListener {

    private val chargingSessionRepository by inject<MapRepository>()
    /**
     * Injected through Koin rather than scoped to this fragment: onSmartChargingToggled reads its
     * onboarding flag to choose between the IO onboarding and configuration screens, and onCreate
     * resets its power-profile flag.
     */
    private val smartChargingViewModel by inject<UserSettings>()

    /**
     * Fragment-scoped view models: each gets this fragment as its listener in onCreateView and is
     * activated and deactivated in activateViewModel and deactivateViewModel.
     */
    private val profileViewModel by viewModels<NetworkChargingViewModel>()
    private val chargingViewModel by viewModels<InstallationListViewModel>()
    private val tariffViewModel by viewModels<ConsumptionViewModel>()
    private val forecastViewModel by viewModels<PowerForecastViewModel>()
    /**
     * Set in onAttach by casting the parent fragment, so a parent that is not a
     * CarProfileNavigator makes the cast throw; every navigation callback below relies on it.
     */
    lateinit var carProfileNavigator: CarProfileNavigator

    /**
     * Cleared in onDestroyView; the layout listener reads it with a null check so a late callback
     * after that point does nothing.
     */
    private var binding: DetailBinding? = null
    override val viewModelClass = AccountViewModel::class.java

    /** Whether activateViewModel activated the forecast view model. */
    private var forecastActivated = false

    override fun activateViewModel() {
        super.activateViewModel()
        profileViewModel.activate()
        chargingViewModel.activate()
        tariffViewModel.activate()
        // The same flag gates the forecast setup in onCreateView; deactivateViewModel deactivates the forecast only
        // if it was activated here, keeping the calls paired. The flag follows the car, which the account view model reads only
        // when activated: a view built before that gets its forecast module now.
        if (viewModel.tokenFeatureEnabled.get()) {
            // Set up only when a view exists and its module is not set up yet. If the flag was
            // already true when onCreateView ran, a second activation skips this, so the graph
            // pagers, tab callback and loading observer are not added twice.
            binding?.takeIf { !forecastModuleSetUp }?.let { setUpForecastModule(it) }
            forecastViewModel.activate()
            forecastActivated = true
        }
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        profileViewModel.deactivate()
        chargingViewModel.deactivate()
        tariffViewModel.deactivate()
        if (forecastActivated) {
            forecastViewModel.deactivate()
            forecastActivated = false
        }
    }

    override fun onSmartChargingToggled(message: Boolean, value: ChargeBoxConnectorPair?) {
        // Unfinished IO onboarding sends the user to onboarding; otherwise the same arguments go
        // to configuration.
        if (smartChargingViewModel.isIoOnboardingIncomplete) {
            carProfileNavigator.goToIOOnboarding(message, value)
        } else {
            carProfileNavigator.goToIOConfiguration(message, value)
        }
    }

    override fun onReload() {
        carProfileNavigator.goToForecast(forecastViewModel.currentCostUnit)
    }

    override fun onPeriodSelected(period: TimePeriod, month: Int) {
        carProfileNavigator.goToConsumption(period, month, viewModel.navisionId)
    }

    override fun onSurveyRequired(item: InstallationItem) {
        // Without a survey link nothing opens and only a debug line is logged.
        item.surveyLink?.let {
            carProfileNavigator.handleInstallationSurvey(it, item.streetName)

        } ?: let {
            AppLogger.instance.d("Error: No survey link was found")
        }
    }

    override fun onNoSurvey() {
        carProfileNavigator.goToARAldeVia()
    }

    override fun stopRoamingSession(sessionId: String) {
        carProfileNavigator.goToRoamingChargingDetails(sessionId)
    }

    override fun stopChargingSession(sessionId: String) {
        // A session with no id from the repository lookup leads to no navigation at all.
        chargingSessionRepository.getLottieIdForSession(sessionId)?.let { installationId ->
            carProfileNavigator.goToNetworkChargingDetails(installationId, sessionId)
        }
    }

    override fun onChargingButtonClicked(item: InstallationItem) {
        // Both branches pass the same charge box and connector ids; the flag only picks the
        // details screen.
        if (item.shouldSeeIOV2ChargingDetails) {
            val value = ChargeBoxConnectorPair(item.chargeBoxId, item.connectorId)
            carProfileNavigator.goToIO2ChargingDetails(
                value.chargeBoxId,
                value.connectorId
            )
        } else {
            carProfileNavigator.goToInstallationChargingDetails(item.chargeBoxId, item.connectorId)
        }
    }

    override fun onScheduleSelected(installationId: String?, chargeBoxId: String?) {
        carProfileNavigator.goToSmartChargingSchedule(installationId, chargeBoxId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        carProfileNavigator = parentFragment as CarProfileNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation, so the flag never carries over
        // from a previous instance.
        smartChargingViewModel.wasPowerProfileSelected = false
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DetailBinding.inflate(inflater, container, false)
        viewModel.navigator = this
        profileViewModel.listener = this
        chargingViewModel.chargingActionListener = this
        tariffViewModel.listener = this
        forecastViewModel.listener = this
        binding?.run {
            lifecycleOwner = viewLifecycleOwner
            readingState = viewModel
            periodState = profileViewModel
            userState = chargingViewModel
            tariffState = tariffViewModel
            consumptionState = forecastViewModel
            // Remember the scroll position so it can be restored when the view is recreated
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                viewModel.tabIndex = scrollY
            })

            // A new binding has fresh widgets, so the flag is reset before the module may be set
            // up for this view.
            forecastModuleSetUp = false
            if (viewModel.tokenFeatureEnabled.get()) {
                setUpForecastModule(this)
            }
            usageModuleLayout.usageContent.usageRecyclerView.adapter = TokenAdapter()
            usageModuleLayout.usageContent.usageRecyclerView.layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        }

        // The enter transition waits for the first pre-draw, so the first frame already shows the
        // restored offset and not the top of the page.
        postponeEnterTransition()
        // Restore the saved scroll position before the enter transition starts
        binding!!.scrollView.doOnPreDraw {
            binding!!.scrollView.scrollY = viewModel.tabIndex
            startPostponedEnterTransition()
        }
        return binding!!.root
    }

    /** Whether this view's forecast module got its graph, tabs and loading animation. */
    private var forecastModuleSetUp = false

    private fun setUpForecastModule(binding: DetailBinding) = with(binding) {
        // The flag is set first, which makes a later activateViewModel skip this view.
        forecastModuleSetUp = true
        forecastViewModel.addGraphPagers(forecastModuleLayout.forecastGraph)
        forecastViewModel.showPrice.setValue(false)
        // Tab 0 turns price mode on; any other tab turns it off, and showPrice starts false.
        forecastModuleLayout.forecastSelector.addOnTabSelectedCallback { tab ->
            forecastViewModel.setPriceMode(tab.position == 0)
        }

        // The observer is bound to the view lifecycle, so it is dropped with the view. A null
        // loading value counts as not loading and hides the animation.
        forecastViewModel.loadingState.observe(viewLifecycleOwner, { isLoading ->
            BindingAdapters.showSketchAnimation(
                forecastModuleLayout.sketchFrame, isVisible = isLoading == true
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled here so that later callbacks such as the layout listener find no binding and
        // stop.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reports how far the content can scroll. For example, content 2400 px tall in a 1600 px
        // scroll view gives 800. Shorter content gives a negative value, which is passed on as is.
        binding!!.scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val currentView = binding?.scrollView ?: return@addOnLayoutChangeListener
            viewModel.updateScrollRange(
                currentView.getChildAt(0).measuredHeight - currentView.measuredHeight
            )
        }
    }

    override fun onSubscriptionSelected(subscriptionId: String) {
        tariffViewModel.subscriptionId = subscriptionId
        // A selected index of -1 skips the reload; only the subscription id is stored.
        if (tariffViewModel.selectedPeriodIndex != -1) {
            tariffViewModel.updateSessions(tariffViewModel.currentPage().weekPeriods)
        }
    }

    override fun openSubscriptionSelector() {
        // Taps are ignored while the motion layout is animating, and the selector opens only in
        // the profile_down state.
        if (BindingAdapters.isMotionActive(binding!!.motionLayout)) {
            return
        }
        if (binding!!.motionLayout.currentState == R.id.profile_down) {
            carProfileNavigator.openSubscriptionSelector()
        }
    }

    override fun onFlexButtonClicked(item: InstallationItem) {
        if (item.shouldSeeIOV2ChargingDetails) {
            val value = ChargeBoxConnectorPair(item.chargeBoxId, item.connectorId)
            carProfileNavigator.goToIO2ChargingDetails(value.chargeBoxId, value.connectorId)
        } else {
            activity?.let {
                // The screen is tracked while the sheet is open and set back to null when it is
                // dismissed. Nothing is shown if the fragment has no activity.
                trackScreen("SmartChargingSheetDialog")
                SmartChargingSheet.newInstance(
                    installationId = item.installationId, day = null, clickListener = this, onDismissAction = {
                        trackScreen(null)
                    })
                    .show(it.supportFragmentManager, "smart_charging_sheet_dialog_fragment")
            }
        }
    }

    override fun onInstallationToggled(installationId: String?, changeSmartChargingState: Boolean) {
        // A null installation id returns at once without toggling.
        chargingViewModel.toggleFlexEnabled(
            installationId = installationId ?: return, isFlexEnabled = changeSmartChargingState
        )
    }

    override fun onEditCarClicked() {
        // The same guard as openSubscriptionSelector: no action while animating, and edit opens
        // only from profile_down.
        if (BindingAdapters.isMotionActive(binding!!.motionLayout)) {
            return
        }
        if (binding!!.motionLayout.currentState == R.id.profile_down) {
            carProfileNavigator.goToEditProfileCar()
        }
    }
}
