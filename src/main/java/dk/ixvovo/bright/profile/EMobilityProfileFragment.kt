/*
 * Hosts a profile screen that shows either a PowerProfileFragment or a CarProfileFragment in one
 * child container, and turns callbacks from its view models and child screens into navigation
 * actions. On first view creation, isCleverPowerEnabled picks the initial child. After that,
 * confirmChange and cancelChange swap the child, optionally hidden behind a wipe view:
 * animateWipeIn covers the container, the replace is committed, and animateWipeOut uncovers it.
 * Two one-shot requests, a selected news item id and a terms URL, are stored in the view models
 * and consumed by applyPendingNavigation when the fragment is resumed or becomes active. Every
 * outgoing navigation goes through navigateTo, which clears the exit transition first.
 */
package dk.ixvovo.bright.profile

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.core2.AcceptTermsViewModel
import app.databinding.FragmentHostBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.profile.model.CarProfileNavigator
import dk.ixvovo.bright.profile.model.NewsItem
import dk.ixvovo.bright.profile.model.PowerProfileNavigator
import extensions.doOnAnimationEnd
import extensions.isInBackStack
import extensions.navigateSafely
import kotlin.time.Duration.Companion.seconds
import app.di.NavigationDirections.ToIoBoxConfigScreen
import app.di.NavigationDirections.ToIoOnboarding
import app.content.BackPressCallback2
import app.content.CarProfileFragment
import app.content.EMobilityProfileDirections.ToCarSelectScreenDirections
import app.content.EMobilityProfileDirections.ToChargingDetailsDirections
import app.content.EMobilityProfileDirections.ToConsumptionRedesignScreenDirections
import app.content.EMobilityProfileDirections.ToConsumptionScreenDirections
import app.content.EMobilityProfileDirections.ToIoChargingDetailsScreenDirections
import app.content.EMobilityProfileDirections.ToNewsFeedItemDialogDirections
import app.content.EMobilityProfileDirections.ToPowerForecastFragmentDirections
import app.content.EMobilityProfileDirections.ToRoamingStationScreenDirections
import app.content.EMobilityProfileDirections.ToScheduleScreenDirections
import app.content.EMobilityProfileDirections.ToStationScreenDirections
import app.content.EMobilityProfileDirections.ToWebViewFragmentDirections
import app.content.NewsListViewModel
import app.content.PowerProfileFragment
import app.content.ProfileScaffold
import app.content.SetEMobilityFlagLambda
import app.content.SubscriptionSelector
import app.content.SubscriptionSelectorDialog

class EMobilityProfileFragment : BaseFragment<SubscriptionSelector>(), SubscriptionSelector.SelectorListener,
    CarProfileNavigator, PowerProfileNavigator, NewsListViewModel.NewsItemListener,
    AcceptTermsViewModel.TermsLinkListener {

    /**
     * Tells the base class which view model type to create for viewModel.
     */
    override val viewModelClass: Class<SubscriptionSelector> = SubscriptionSelector::class.java
    private val carProfileViewModel: NewsListViewModel by viewModels()
    private val powerProfileViewModel: AcceptTermsViewModel by viewModels()

    /**
     * Lazy because resources can only be read once the fragment is attached; wipe-in shifts the
     * container up by this amount.
     */
    private val unitHalfPx: Float by lazy { resources.getDimension(R.dimen.unit_half) }
    /**
     * Added to the screen height so the wipe views travel fully past the top edge during wipe-out.
     */
    private val unitX4Px: Float by lazy { resources.getDimension(R.dimen.unitx4) }

    /**
     * Set to false while a loaded fragment animation runs and back to true once it ends; it stays
     * null until onCreateAnimation first runs, and onRefresh treats null like true.
     */
    var animationEnabled: Boolean? = null
    private lateinit var wipeView: View
    private lateinit var wipeViewGradient: View
    private lateinit var fragmentContainerView: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and enabled from the start, so back
        // presses go to BackPressCallback2 only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, true, BackPressCallback2(this))
        // A pending request can be stored while the fragment is inactive, so it is replayed here
        // when activeState turns true as well as in onResume.
        activeState.observe(this) { active ->
            if (active == true) {
                applyPendingNavigation()
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Pessimistic default; every path below that starts no animation resets it to true.
        animationEnabled = false
        if (nextAnim == 0) {
            animationEnabled = true
            return null
        }
        return context?.let {
            try {
                // If the resource is missing (caught below), loadAnimation yields null, or there
                // is no context, the elvis branch restores the flag and returns null so the
                // default transition is used.
                AnimationUtils.loadAnimation(it, nextAnim)?.apply {
                    doOnAnimationEnd {
                        animationEnabled = true
                    }
                }
            } catch (e: Resources.NotFoundException) {
                null
            }
        } ?: run { animationEnabled = true; return null }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHostBinding.inflate(inflater, container, false).also {
            // Listeners are attached before any child fragment is chosen, so callbacks from the
            // child or the view models reach this fragment.
            viewModel.listener = this
            getCarProfileViewModel().listener = this
            getPowerProfileViewModel().listener = this

            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = carProfileViewModel
            // An empty container means a fresh creation rather than a restored state; restored
            // child fragments are kept as they are.
            if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                if (viewModel.isCleverPowerEnabled()) {
                    // Passing false avoids the wipe animation, which matters here because wipeView
                    // and the other views are only assigned a few lines below.
                    confirmChange(false) {}
                } else {
                    cancelChange(false) {}
                }
            }
            wipeView = it.wipeView
            wipeViewGradient = it.wipeBottomGradient
            fragmentContainerView = it.fragmentContainer
            it.topSectionLayout.setContent { ProfileScaffold() }
        }
        return binding.root
    }

    override fun activateViewModel() {
        super.activateViewModel()
        // The two view models from viewModels() follow the same activate and deactivate cycle as
        // the base view model.
        getCarProfileViewModel().activate()
        getPowerProfileViewModel().activate()
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        getCarProfileViewModel().deactivate()
        getPowerProfileViewModel().deactivate()
    }

    override fun onResume() {
        super.onResume()

        if (activeState.value == true) {
            applyPendingNavigation()
        }
    }

    override fun openSubscriptionSelector() {
        trackScreen("SubscriptionSelectorDialog")
        SubscriptionSelectorDialog().apply {
            // The dialog gets a freshly built item list each time it opens; a chosen subscription
            // id goes straight to selectSubscription.
            subscriptionItems = this@EMobilityProfileFragment.viewModel.buildSubscriptionItems()
            subscriptionListener = { subId -> this@EMobilityProfileFragment.viewModel.selectSubscription(subId) }
            // Resets the tracked screen name once the dialog closes.
            dismissListener = { trackScreen(null) }
            show(this@EMobilityProfileFragment.childFragmentManager, "subscription_selector_dialog_fragment")
        }
    }

    override fun onDismiss() {
        navigateTo(ActionOnlyNavDirections(R.id.action_eMobilityProfileFragment_to_settings))
    }

    /**
     * The val is typed NewsListViewModel even though its name suggests a car profile.
     */
    internal fun getCarProfileViewModel() = carProfileViewModel

    @JvmName("powerProfileViewModel") fun getPowerProfileViewModel() = powerProfileViewModel

    /**
     * Both requests are read and then cleared before use, so calling this twice, from onResume and
     * the activeState observer, opens each item or URL only once.
     */
    fun applyPendingNavigation() {
        val profileViewModel = getCarProfileViewModel()
        with(SetEMobilityFlagLambda(this)) {
            // The scheduled card is consumed, so it is opened only once
            val scheduledCardId = profileViewModel.selectedId
            profileViewModel.selectedId = null
            // Receives true only when a card id was pending, for example 42 gives true and null
            // gives false, before the item is opened.
            invoke(scheduledCardId != null)
            scheduledCardId?.let { profileViewModel.openItemById(it) }
        }

        with(getPowerProfileViewModel()) {
            // pendingTerms holds a URL that was requested while navigation could not run; it is
            // handed to onTermsLink like a fresh click.
            val termsUrl = pendingTerms
            pendingTerms = null
            termsUrl?.let {
                onTermsLink(it)
            }
        }
    }

    fun animateWipeIn(onEnd: () -> Unit) {
        // The onEnd callback is attached to the wipe view, so it fires after 200 ms, when the wipe
        // has fully faded in and slid to translation 0.
        val fragmentWipeAnimator = wipeView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .withEndAction { onEnd() }

        val wipeGradientAnimator = wipeViewGradient.animate()
            .translationY(0f)
            .setDuration(200)

        val containerAnimator = fragmentContainerView.animate()
            .translationY(-unitHalfPx)
            .setDuration(200)
            .withStartAction { fragmentWipeAnimator.start(); wipeGradientAnimator.start() }

        containerAnimator.start()
    }

    override fun onRefresh() {
        if (animationEnabled == false) {
            return // A fragment animation is still running.
        }
        // Toggles the map: if it is already in the back stack, popping returns to it; otherwise it
        // is opened as a new destination.
        if (isInBackStack(R.id.mapScreen)) {
            findNavController().popBackStack()
        } else {
            navigateTo(ActionOnlyNavDirections(R.id.action_eMobilityProfileFragment_to_mapScreen))
        }
    }

    override fun onTermsLink(s1: String) {
        // The observer is placed on the current entry before navigating, so it is this screen's
        // entry, the one the web view writes its result into.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            // Refresh the terms shortly after the web view reports that it was dismissed
            getLiveData<Boolean>("on_dismiss_key").observe(this@EMobilityProfileFragment) { dismissed ->
                if (dismissed) {
                    // A true result schedules a refresh of the accept-terms state 5 seconds later.
                    getPowerProfileViewModel().invalidateAcceptTerms(5.seconds)
                }
                // The key is removed after any value, true or false, so a later return to this
                // screen does not act on the same result again.
                remove<Boolean>("on_dismiss_key")
            }
        }

        navigateTo(ToWebViewFragmentDirections(s1, null))
    }

    override fun onItemClick(item: NewsItem?) {
        // A null item opens the whole news feed bottom sheet instead of one item's dialog.
        item?.let {
            navigateTo(ToNewsFeedItemDialogDirections(it))
        } ?: navigateTo(ActionOnlyNavDirections(R.id.action_eMobilityProfileFragment_to_newsFeedBottomSheet))
    }

    override fun confirmChange(animate: Boolean, afterStartTransition: () -> Unit) {
        // If the power profile is already shown, no transaction is needed; the callback still
        // runs, behind a wipe-in and wipe-out when animate is true.
        childFragmentManager.findFragmentById(R.id.fragment_container)?.takeIf { it is PowerProfileFragment }?.let {
            if (animate) {
                animateWipeIn {
                    afterStartTransition()
                    animateWipeOut()
                }
            } else {
                afterStartTransition()
            }

        } ?: run {
            val startRedirection = {
                afterStartTransition()
                childFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.fragment_container, PowerProfileFragment::class.java, null, POWER_FRAGMENT_TAG)
                    setReorderingAllowed(true)
                    // The wipe-out starts only once the replace has committed, so the new child is
                    // in place before it is uncovered.
                    runOnCommit {
                        if (animate) {
                            animateWipeOut()
                        }
                    }
                }
            }

            if (animate) {
                // With animation, the callback and the replace run only after the wipe has fully
                // covered the container.
                animateWipeIn(startRedirection)
            } else {
                startRedirection()
            }
        }


    }

    private fun animateWipeOut() {
        // Snaps the container down by half a unit so it can slide back to 0 while the wipe leaves
        // upward.
        fragmentContainerView.translationY = unitHalfPx
        val fragmentWipeAnimator = wipeView.animate()
            .translationY(-(unitX4Px + Resources.getSystem().displayMetrics.heightPixels))
            .setDuration(250)
            .withEndAction { wipeView.alpha = 0f; wipeView.translationY = 0f }

        val wipeGradientAnimator = wipeViewGradient.animate()
            .translationY(-(unitX4Px + Resources.getSystem().displayMetrics.heightPixels))
            .setDuration(250)
            .withEndAction { wipeViewGradient.translationY = 0f }

        val containerAnimator = fragmentContainerView.animate()
            .translationY(0f)
            .setDuration(250)
            .withStartAction { fragmentWipeAnimator.start(); wipeGradientAnimator.start() }

        containerAnimator.start()
    }

    override fun goToARAldeVia() {
        navigateTo(ActionOnlyNavDirections(R.id.action_eMobilityProfileFragment_to_AldeViaScreen))
    }

    override fun goToConsumption(timePeriod: TimePeriod, index: Int, prefilterProductId: String?) {
        // showHint chooses between the redesigned and the older consumption screen; both get the
        // same three arguments.
        if (viewModel.showHint) {
            navigateTo(ToConsumptionRedesignScreenDirections(
                timePeriod,
                index,
                prefilterProductId
            ))
        } else {
            navigateTo(ToConsumptionScreenDirections(
                timePeriod,
                index,
                prefilterProductId
            ))
        }
    }

    override fun goToEditProfileCar() {
        navigateTo(ToCarSelectScreenDirections(isFromSettings = false))
    }

    override fun goToForecast(selectedCostUnit: CostUnit) {
        navigateTo(ToPowerForecastFragmentDirections(selectedCostUnit))
    }

    override fun goToIO2ChargingDetails(chargeBoxId: String, index: Int) {
        navigateTo(ToIoChargingDetailsScreenDirections(chargeBoxId, index))
    }

    override fun goToIOConfiguration(forceShowTutorial: Boolean, chargeBoxConnectorPair: ChargeBoxConnectorPair?) {
        navigateTo(ToIoBoxConfigScreen(forceShowTutorial, true, chargeBoxConnectorPair))
    }

    override fun goToIOOnboarding(forceShowTutorial: Boolean, chargeBoxConnectorPair: ChargeBoxConnectorPair?) {
        navigateTo(ToIoOnboarding(forceShowTutorial, true, false, chargeBoxConnectorPair))
    }

    override fun goToInstallationChargingDetails(chargeBoxId: String, index: Int) {
        navigateTo(ToChargingDetailsDirections(chargeBoxId, index))
    }

    override fun cancelChange(animate: Boolean, afterStartTransition: () -> Unit) {
        // Same flow as confirmChange, but it keeps or installs a CarProfileFragment under
        // CAR_FRAGMENT_TAG.
        childFragmentManager.findFragmentById(R.id.fragment_container)?.takeIf { it is CarProfileFragment }?.let {
            if (animate) {
                animateWipeIn {
                    afterStartTransition()
                    animateWipeOut()
                }
            } else {
                afterStartTransition()
            }
        } ?: run {
            val doChange = {
                afterStartTransition()
                childFragmentManager.commit(allowStateLoss = true) {
                    replace(R.id.fragment_container, CarProfileFragment::class.java, null, CAR_FRAGMENT_TAG)
                    setReorderingAllowed(true)
                    runOnCommit {
                        if (animate) {
                            animateWipeOut()
                        }
                    }
                }
            }

            if (animate) {
                animateWipeIn(doChange)
            } else {
                doChange()
            }
        }
    }

    override fun goToNetworkChargingDetails(index: Int, sessionId: String) {
        // The index and session id come from the caller, and the two boolean flags are fixed for
        // this entry point.
        navigateTo(ToStationScreenDirections(index, false, sessionId, true))
    }

    override fun goToPowerConsumption() {
        navigateTo(ActionOnlyNavDirections(R.id.action_eMobilityProfileFragment_to_powerConsumptionFragment))
    }

    override fun goToRoamingChargingDetails(sessionId: String) {
        navigateTo(ToRoamingStationScreenDirections(sessionId, true))
    }

    override fun goToSmartChargingSchedule(installationId: String?, installationName: String?) {
        navigateTo(ToScheduleScreenDirections(installationId, installationName))
    }

    override fun handleInstallationSurvey(surveyLink: String, callbackUrl: String?) {
        navigateTo(ToWebViewFragmentDirections(surveyLink, callbackUrl))
    }

    private fun navigateTo(v: NavDirections) {
        // The exit transition is cleared before each navigation from this screen.
        exitTransition = null
        findNavController().navigateSafely(v, null)
    }

    companion object {
        /**
         * Tags given to the child fragment in each replace so it can be identified by tag later.
         */
        private const val POWER_FRAGMENT_TAG = "power_profile"
        private const val CAR_FRAGMENT_TAG = "car_profile"
    }
}
