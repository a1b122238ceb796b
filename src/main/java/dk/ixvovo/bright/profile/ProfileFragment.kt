/*
 * Shows the profile screen: it binds its own view model and four child view models into one
 * layout, registers itself as the listener for each of them, and turns their callbacks into
 * navigation. The child view models are activated and deactivated together with the base view
 * model. A pending news deep link and a pending terms link are consumed once activeState is true,
 * from the observer in onCreate or from onResume. A news id whose item is not yet in the feed
 * waits in pendingNewsId. Map navigation waits on animationDone, which onCreateAnimation keeps up
 * to date.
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
import android.content.Intent
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.location.MapRepository as ChargingSessionService
import app.databinding.ProfileScreenBinding
import app.deeplink.DeepLinkParser
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.common.view.RestoreStateMotionLayout
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import dk.ixvovo.bright.profile.model.NewsItem
import installations.InstallationListViewModel
import installations.SmartChargingListener
import installations.SmartChargingSheet
import kotlin.time.Duration.Companion.seconds
import logging.AppLogger
import app.ui.effects.TransitionCallbackListener
import org.koin.android.ext.android.inject
import app.analytics.UserSettings
import app.core2.AcceptTermsViewModel
import com.google.android.material.transition.Hold as BALTransition
import app.content.BackPressCallback
import app.content.ConsumptionViewModel
import app.content.NetworkChargingViewModel
import app.content.NewsFeedAdapter
import app.content.ProfileFragmentDirections
import app.content.ProfileScaffoldContent
import app.content.ProfileViewModel
import app.content.ScrollListener
import app.di.NavigationDirections
import extensions.isInBackStack
import extensions.navigateSafe

/**
 * One fragment implements the callback interfaces of every child view model, so each user action
 * from any section ends up here; onCreateView assigns it as their listener, and it must stay the
 * listener for as long as the view is shown.
 */
class ProfileFragment : BaseFragment<ProfileViewModel>(), NetworkChargingViewModel.ChargingActionListener, InstallationListViewModel.ChargingActionListener, ConsumptionViewModel.PeriodListener, SmartChargingListener, ProfileViewModel.ProfileEventListener, AcceptTermsViewModel.TermsLinkListener {
    override val viewModelClass = ProfileViewModel::class.java

    private lateinit var motionLayout: RestoreStateMotionLayout
    /**
     * Has three states: null until onCreateAnimation first runs, false while an enter animation
     * plays, and true once it ends or when there is none. Only false blocks navigateToMapScreen,
     * so null lets navigation through.
     */
    private var animationDone: Boolean? = null
    private val deepLinkParser by inject<DeepLinkParser>()
    private val chargingSessionService by inject<ChargingSessionService>()
    private val userSettings by inject<UserSettings>()
    /**
     * Holds a deep-linked news id that was missing from viewModel.newsFeedItems when it was
     * consumed; scrollToNewsItem clears it once the item's index is found.
     */
    private var pendingNewsId: String? = null

    /**
     * viewModels() scopes these four to this fragment, so they are kept across configuration
     * changes and are distinct from other screens' instances.
     */
    private val networkChargingViewModel: NetworkChargingViewModel by viewModels()
    private val installationListViewModel: InstallationListViewModel by viewModels()
    private val consumptionViewModel: ConsumptionViewModel by viewModels()
    private val acceptTermsViewModel: AcceptTermsViewModel by viewModels()

    /** The terms notice's view model, which the top section's notice (ProfileSectionContent) calls. */
    fun getTermsViewModel() = acceptTermsViewModel

    private lateinit var profileNewsFeedAdapter: NewsFeedAdapter
    private lateinit var newsFeedRecyclerView: RecyclerView

    /**
     * The base view model is activated first, then each child; deactivateViewModel mirrors this
     * list, so a new child model must be added to both methods.
     */
    override fun activateViewModel() {
        super.activateViewModel()
        networkChargingViewModel.activate()
        installationListViewModel.activate()
        consumptionViewModel.activate()
        acceptTermsViewModel.activate()
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        networkChargingViewModel.deactivate()
        installationListViewModel.deactivate()
        consumptionViewModel.deactivate()
        acceptTermsViewModel.deactivate()
    }

    private fun navigate(directions: NavDirections) {
        // Clears any Hold transition left by openFeedDetails, so that ordinary navigation does not
        // reuse the shared-element exit.
        exitTransition = null
        findNavController().navigateSafe(directions, null)
    }

    private fun navigateToMapScreen() {

        // Back or confirm presses during the enter animation are ignored.
        if (animationDone == false) return

        // When the map is already in the back stack, this screen is popped rather than a second
        // map entry being pushed.
        if (isInBackStack(R.id.mapScreen)) {
            findNavController().popBackStack()
        } else {
            navigate(ProfileFragmentDirections.actionProfileFragmentToMapScreen())
        }
    }

    override fun onCancel() {
        // Retries a deep-linked news item that was not loaded earlier; if it is still missing, the
        // id stays pending.
        pendingNewsId?.let { id ->
            viewModel.newsFeedItems.find { it.id == id }?.let { newsItem ->
                scrollToNewsItem(newsItem)
            }
        }
    }

    override fun onConfirm() {
        navigateToMapScreen()
    }

    override fun onFlexButtonClicked(item: InstallationItem) {
        // IOV2 items go to the IO charging details screen. Others open the smart charging sheet,
        // with the tracked screen set to the sheet's name and reset to null by the trailing lambda
        // passed to it.
        if (item.shouldSeeIOV2ChargingDetails) {
            navigateToChargingDetails(ChargeBoxConnectorPair(item.chargeBoxId, item.connectorId))
        } else {
            // Without an attached activity, nothing is shown.
            activity?.supportFragmentManager?.let {
                trackScreen("SmartChargingSheetDialog")
                SmartChargingSheet.newInstance(item.installationId, null, this) {
                    trackScreen(null)
                }.show(it, "smart_charging_sheet_dialog_fragment")
            }
        }
    }

    override fun onChargingButtonClicked(item: InstallationItem) {
        // Both branches pass the same charge box and connector ids but lead to different
        // destinations.
        if (item.shouldSeeIOV2ChargingDetails) {
            navigateToChargingDetails(ChargeBoxConnectorPair(item.chargeBoxId, item.connectorId))
        } else {
            navigate(ProfileFragmentDirections.ToChargingDetails(item.chargeBoxId, item.connectorId))
        }
    }

    override fun onDismiss() {
        navigate(ProfileFragmentDirections.ToGarageScreen(false))
    }

    override fun onSmartChargingToggled(isChecked: Boolean, item: ChargeBoxConnectorPair?) {
        // The two calls differ only in isOpenedManually, which is true exactly when onboarding is
        // complete.
        if (userSettings.isOnboardingComplete) {
            navigate(NavigationDirections.ToIoBoxConfigScreen(isMigrationFlow = false, isOpenedManually = true, chargeBoxConnectorPair = item))
        } else {
            navigate(
                NavigationDirections.ToIoBoxConfigScreen(
                    isMigrationFlow = false,
                    isOpenedManually = false,
                    chargeBoxConnectorPair = item,
                )
            )
        }
    }

    private fun navigateToChargingDetails(item: ChargeBoxConnectorPair) {
        navigate(ProfileFragmentDirections.ToIoChargingDetailsScreen(item.chargeBoxId, item.connectorId))
    }

    override fun onInstallationToggled(installationId: String?, value: Boolean) {
        // A null installation id returns early without toggling anything.
        installationListViewModel.toggleFlexEnabled(installationId ?: return, value)
    }

    override fun onPeriodSelected(timePeriod: TimePeriod, timePeriodStartOffset: Int) {
        // hasSessions is read at click time, so the choice between the redesigned and the older
        // consumption screen follows the state at that moment.
        if (consumptionViewModel.hasSessions.get()) {
            navigate(
                ProfileFragmentDirections.ToConsumptionRedesignScreen(
                    timePeriod, timePeriodStartOffset
                )
            )
        } else {
            navigate(
                ProfileFragmentDirections.ToConsumptionScreen(
                    timePeriod, timePeriodStartOffset
                )
            )
        }
    }

    override fun onTermsLink(link: String) {
        // The observer has to be attached to the current entry, which is this screen, before
        // navigate runs, because afterwards the current entry is the web view. A true value under
        // on_dismiss_key invalidates terms acceptance for 5 seconds. Any value is then removed, so
        // a later return does not act on it again.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
            stateHandle.getLiveData<Boolean>("on_dismiss_key").observe(this) { dismissed ->
                if (dismissed) {
                    acceptTermsViewModel.invalidateAcceptTerms(5.seconds)
                }
                stateHandle.remove<Boolean>("on_dismiss_key")
            }
        }
        navigate(ProfileFragmentDirections.ToWebViewFragment(externalUrl = link))
    }

    override fun onRetry() {
        // Customer support: the phone's dialer opens.
        activity?.startActivity(Intent(Intent.ACTION_DIAL))
    }

    override fun onRefresh() {
        navigate(ProfileFragmentDirections.actionProfileFragmentToSettings())
    }

    override fun onSurveyRequired(item: InstallationItem) {
        // Without a survey link, the error is only logged and no navigation happens.
        val surveyUrl = item.surveyLink
        if (surveyUrl != null) {
            navigate(
                ProfileFragmentDirections.ToWebViewFragment(
                    externalUrl = surveyUrl,
                    title = item.streetName
                )
            )
        } else {
            AppLogger.error("Error: No survey link was found")
        }
    }

    override fun onScheduleSelected(from: String?, to: String?) {
        navigate(ProfileFragmentDirections.ToScheduleScreen(from, to))
    }

    fun onAldeViaClicked() {
        navigate(ProfileFragmentDirections.actionProfileFragmentToAldeViaScreen())
    }

    override fun stopRoamingSession(sessionId: String) {
        navigate(ProfileFragmentDirections.ToRoamingStationScreen(sessionId, true))
    }

    override fun stopChargingSession(sessionId: String) {
        // If the service returns no id for the session, no station screen opens.
        chargingSessionService.getLottieIdForSession(sessionId)?.let {
            navigate(ProfileFragmentDirections.ToStationScreen(it, false, sessionId, true))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle and starts enabled, so it intercepts
        // back presses only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, true, BackPressCallback(this))
        // Fires each time activeState becomes true. onResume also calls consumePendingDeepLink,
        // and because each source is cleared when read, the second call in the same cycle finds
        // nothing.
        activeState.observe(this) { ready ->
            if (ready == true) {
                consumePendingDeepLink()
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Navigation to the map is blocked until the enter animation has finished; without
        // a resolvable animation the fragment is marked as done right away.
        animationDone = false
        // nextAnim 0 means no animation was requested, so navigation is unblocked at once.
        if (nextAnim == 0) { animationDone = true; return null }
        // A missing context or an unknown animation resource yields null, which falls through to
        // animationDone = true below.
        val animation = context?.let { ctx ->
            try {
                AnimationUtils.loadAnimation(ctx, nextAnim)
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        if (animation != null) {
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    animationDone = true
                }
            })
            return animation
        }
        animationDone = true
        return null
    }

    private fun openFeedDetails(newsItem: NewsItem, targetView: View?) {
        // Hold keeps this screen visible while the news item screen transitions in over it; the
        // duration comes from a resource integer, and the interpolator is left null.
        exitTransition = BALTransition().apply {
            interpolator = null
            duration = resources.getInteger(R.integer.news_feed_item_transition_duration).toLong()
        }

        // Maps the tapped view to the transition name newsItem.id, which the news item screen must
        // use for its shared element; without a view, the extras are empty and the navigation is
        // plain.
        val extras = targetView?.let { navView ->
            FragmentNavigatorExtras(navView to newsItem.id)
        } ?: FragmentNavigatorExtras()

        // Calls the NavController directly instead of navigate(), which would reset the Hold exit
        // transition just set.
        findNavController().navigate(
            ProfileFragmentDirections.ToNewsItemScreen(newsItem), extras
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewBinding =
            ProfileScreenBinding.inflate(inflater, container, false).apply {

                // Attach the listeners and the models to the view binding.
                networkChargingViewModel.listener = this@ProfileFragment
                // Listeners are assigned before the binding is returned, so callbacks fired while
                // the layout first binds already reach this fragment.
                installationListViewModel.chargingActionListener = this@ProfileFragment
                consumptionViewModel.listener = this@ProfileFragment
                acceptTermsViewModel.listener = this@ProfileFragment

                // The four setters must stay in this pairing with the layout's variables;
                // eventCallback routes profile events such as onRetry, onRefresh and
                // onSurveyRequired here.
                setFirstModel(viewModel)
                viewModel.eventCallback = this@ProfileFragment
                setSecondModel(networkChargingViewModel)
                setThirdModel(installationListViewModel)
                setFourthModel(consumptionViewModel)

                // Initialize adapter.
                profileNewsFeedAdapter = NewsFeedAdapter(this@ProfileFragment::openFeedDetails, false)

                // Kept in a field because scrollToNewsItem changes its transition and progress
                // later.
                this@ProfileFragment.motionLayout = motionLayout

                scrollView.setOnScrollChangeListener(ScrollListener(this@ProfileFragment, 2))

                newsFeedRecyclerView = listView.apply {
                    adapter = profileNewsFeedAdapter
                }

                // The listener only leads to onTransitionCompleted, which logs the end state.
                motionLayout.addTransitionListener(
                    TransitionCallbackListener(
                        motionLayout, ::onTransitionCompleted, false
                    )
                )

                // The enter transition waits until the news list's first pre-draw, so the saved
                // scroll offset is applied and the rows exist before any shared element is
                // matched.
                postponeEnterTransition()
                newsFeedRecyclerView.doOnPreDraw {
                    // Restore the saved scroll position before the enter transition starts.
                    scrollView.scrollY = viewModel.scrollPosition
                    startPostponedEnterTransition()
                }

                // The top section of the profile is rendered with Compose.
                composeBanner.setContent {
                    // ProfileScaffoldContent is built with this fragment and then invoked as the
                    // composable content.
                    ProfileScaffoldContent(this@ProfileFragment)()
                }
            }

        return viewBinding.root
    }

    /** Back leaves the profile for the map, as the screen's back button does. */
    fun handleBackPress() {
        navigateToMapScreen()
    }

    private fun onTransitionCompleted(endState: Int) {
        // Maps the end state id to a readable label for the debug log only; it does not affect
        // behaviour.
        val motionLayoutEndState = when (endState) {
            R.id.profile_down -> {
                "Profile down $endState"
            }

            R.id.profile_up -> {
                "Profile up $endState"
            }

            else -> {
                "Unknown end state $endState"
            }
        }
        AppLogger.debug("onTransitionCompleted $motionLayoutEndState")
    }

    private fun consumePendingDeepLink() {
        // The id is cleared before the lookup, so each deep link is handled at most once here. If
        // the item is not in the feed yet, the id moves to pendingNewsId for onCancel.
        val target = deepLinkParser.newsId
        deepLinkParser.newsId = null
        if (target != null) {
            viewModel.newsFeedItems.find { it.id == target }
                ?.let { scrollToNewsItem(it) }
                ?: run { pendingNewsId = target }
        }
        // A pending terms link is likewise cleared before it is opened, and onTermsLink then
        // registers its dismissal observer.
        val termsLink = acceptTermsViewModel.pendingTerms
        acceptTermsViewModel.pendingTerms = null
        termsLink?.let { onTermsLink(it) }
    }

    private fun scrollToNewsItem(deeplinkNewsItem: NewsItem) {
        // indexOfFirst returns -1 for an id that is not present, and then nothing happens and
        // pendingNewsId is left unchanged.
        val index = viewModel.newsFeedItems.indexOfFirst { it.id == deeplinkNewsItem.id }
        if (index >= 0) {
            pendingNewsId = null
            // Waits for the pre-draw so the list has laid out its rows. It then jumps the motion
            // layout to the profile_up end state (progress 1.0) and opens the item. When the row's
            // holder is not a NewsViewHolder, the image is null and the screen opens without a
            // shared element.
            newsFeedRecyclerView.doOnPreDraw {
                // Collapse the profile header and open the item with its image as shared element.
                motionLayout.setTransition(R.id.profile_down, R.id.profile_up)
                motionLayout.progress = 1.0F
                newsFeedRecyclerView.findViewHolderForAdapterPosition(index)?.let { viewHolder ->
                    val image = (viewHolder as? NewsFeedAdapter.NewsViewHolder)?.binding?.mImageView
                    openFeedDetails(viewModel.newsFeedItems[index], image)
                }
            }
        }
    }

    override fun onResume() {
        AppLogger.debug("onResume")
        super.onResume()

        // Consumes links that arrived while the fragment was paused, but only once the screen is
        // already active; otherwise the activeState observer handles them.
        if (activeState.value == true) {
            consumePendingDeepLink()
        }
    }
}
