/*
 * Builds the settings screen from a data-bound layout and wires three view models into it: the
 * base-class settings model, a terms model and an installation-list model. It also sets up the
 * recycler lists for installations, charging keys, notifications and subscriptions. Callbacks from
 * the installation-list and terms models arrive here and become navigation calls or view-model
 * calls. Navigation events from the settings model are handled in onSettingsEvent. A pending deep
 * link is read and cleared on each resume.
 */
package dk.ixvovo.bright.settings

import app.garage.TokenAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair
import settings.InstallationAdapter
import settings.NotificationListAdapter
import settings.SettingsNavigation
import settings.SettingsScreenContent
import settings.SettingsViewModel2
import app.bririfen.BririFenFragment
import app.camera.DispatchingObserver
import app.di.NavigationDirections
import installations.InstallationListViewModel
import installations.SmartChargingListener
import kotlinx.coroutines.launch
import app.core2.AcceptTermsViewModel
import org.koin.android.ext.android.inject
import ui.featureflags.FeatureFlagStore
import logging.AppLogger
import dialog.BaseFragment
import app.deeplink.DeepLinkParser
import app.deeplink.SettingsPage
import app.databinding.ComposeBinding as SettingsScreenBinding
import app.analytics.UserSettings
import kotlin.time.Duration.Companion.seconds

/**
 * Registers itself as listener for smart-charging toggles, survey actions and terms links. The two
 * extra view models are scoped to this fragment through viewModels().
 */
class SettingsFragment :
    BaseFragment<SettingsViewModel2>(),
    SmartChargingListener,
    InstallationListViewModel.SurveyActionListener,
    AcceptTermsViewModel.TermsLinkListener {
    override val viewModelClass = SettingsViewModel2::class.java

    val termsViewModel: AcceptTermsViewModel by viewModels()
    private val subscriptionViewModel: InstallationListViewModel by viewModels()

    /**
     * These Koin dependencies are resolved lazily, on first access.
     */
    private val flagsProvider by inject<FeatureFlagStore>()
    private val pendingStateProvider by inject<DeepLinkParser>()
    private val analyticsProvider by inject<UserSettings>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = DataBindingUtil.inflate<SettingsScreenBinding>(
            inflater,
            R.layout.settings_screen,
            container,
            false
        ).apply {
            // Listeners are assigned again on every view creation, so the view models always call
            // back into this fragment instance.
            setContentState(viewModel)
            subscriptionViewModel.surveyActionListener = this@SettingsFragment
            termsViewModel.listener = this@SettingsFragment
            setUserState(subscriptionViewModel)
            settingsInstallationsCell.recyclerView.apply {
                adapter = InstallationAdapter(viewModel)
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            chargingKeysModule.tokenList.apply {
                val numOfCols = 2
                val tokenAdapter = TokenAdapter(true)
                // With numOfCols = 2, a view type 0 item takes one span and another type takes
                // both. For types 0, 0, 1, 0, the first two share a row, the type 1 item fills its
                // own row, and the last starts a new row.
                layoutManager = GridLayoutManager(activity, numOfCols, GridLayoutManager.VERTICAL, false).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Every view type other than 0 takes the whole row
                            return if (tokenAdapter.getItemViewType(position) != 0) numOfCols else 1
                        }
                    }
                }
                adapter = tokenAdapter
            }
            settingsNotificationsCell.recyclerView.apply {
                // The adapter gets a new ArrayList copied from notificationItems. Later changes to
                // the view model's collection are not seen unless items is assigned again.
                adapter = NotificationListAdapter(viewModel).apply { items = ArrayList(viewModel.notificationItems) }
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            }
            viewModel.navigationEvents.observeOnce(viewLifecycleOwner) { onSettingsEvent(it) }
            // The account-deletion row asks for the deletion screen, as the log-out row asks for its dialog.
            root.findViewById<View>(R.id.delete_account_text).setOnClickListener {
                viewModel.navigationEvents.setValue(SettingsViewModel2.SettingsEvent.DeleteAccountRequested)
            }
            // The list is submitted to the provider before it is set as the adapter of the
            // subscriptions list.
            powerSubscriptionsModule.recyclerView.adapter = viewModel.bririFenProvider.also { it.submitList(viewModel.bririFenItems) }

            // Runs in the view's lifecycle scope, so the sync is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.syncInstallations() }

            termsItem.setContent {
                SettingsScreenContent(this@SettingsFragment, termsDivider)
            }
        }.root
        return view
    }

    /**
     * A details request opens a BririFenFragment dialog carrying the subscription id as an
     * argument. Every other event is passed to a DispatchingObserver.
     */
    private fun onSettingsEvent(event: SettingsViewModel2.SettingsEvent) {
        when (event) {
            is SettingsViewModel2.SettingsEvent.ShowBririFenDetails -> BririFenFragment().apply {
                arguments = Bundle().apply { putString(BririFenFragment.SUBSCRIPTION_ID_KEY, event.id) }
            }.show(childFragmentManager, "bririfen_details")
            else -> DispatchingObserver(this, 21).onChanged(event)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reads the pending page and sets it to null at once, so a deep link is acted on at most
        // once, even if the return below is taken.
        val deeplinkTo = pendingStateProvider.run {
            settingsPage.also { settingsPage = null }
        }

        if (deeplinkTo != SettingsPage.SETTINGS_TO_ONBOARDING) {
            return
        }

        // The schedule id is read and cleared only when the page was SETTINGS_TO_ONBOARDING.
        val scheduleId = pendingStateProvider.run {
            scheduleId.also { scheduleId = null }
        }

        viewModel.installations.get()?.let {
            // Edits only when exactly one installation is loaded and a schedule id was pending.
            // With two installations nothing happens, yet the schedule id is already cleared.
            if (it.size == 1 && scheduleId != null) {
                viewModel.editInstallationAsync(it.last().installationId, scheduleId)
            }
        }
    }

    /**
     * A lastIOOnboardingComplete value of 0 leads to the onboarding flow. Any other value goes
     * straight to the box configuration screen, and both routes pass the same flags and connector
     * pair.
     */
    override fun onSmartChargingToggled(installationId: Boolean, ids: ChargeBoxConnectorPair?) {
        if (analyticsProvider.lastIOOnboardingComplete == 0L) {
            findNavController().navigate(
                NavigationDirections.ToIoOnboarding(
                    installationId,
                    isOpenedManually = true,
                    isRecall = false,
                    chargeBoxConnectorPair = ids
                )
            )
        } else {
            findNavController().navigate(
                NavigationDirections.ToIoBoxConfigScreen(
                    installationId,
                    isOpenedManually = true,
                    chargeBoxConnectorPair = ids
                )
            )
        }
    }

    /**
     * Activation of the two extra view models follows the base class's activation of the main one.
     */
    override fun activateViewModel() {
        super.activateViewModel()
        subscriptionViewModel.activate()
        termsViewModel.activate()
    }

    /**
     * Deactivation mirrors activateViewModel, so the extra models never stay active after the main
     * one stops.
     */
    override fun deactivateViewModel() {
        super.deactivateViewModel()
        subscriptionViewModel.deactivate()
        termsViewModel.deactivate()
    }

    override fun onTermsLink(link: String) {
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
        // The dismiss observer is attached before navigating to the web view so the result written
        // to this entry's saved state is not missed; it follows the fragment, whose view is gone
        // while the web view shows.
        savedStateHandle?.getLiveData<Boolean>("on_dismiss_key")
            ?.observe(this) { dismissed ->
                if (dismissed) {
                    // Invalidation happens only when the web view reports a dismissal.
                    termsViewModel.invalidateAcceptTerms(5.seconds)
                }
                // The key is removed whatever the value, so a later return to this entry does not
                // reapply an old result.
                savedStateHandle.remove<Boolean>("on_dismiss_key")
            }
        findNavController().navigate(
            SettingsNavigation.ToWebView(link, null)
        )
    }

    override fun onSurveyRequired(item: InstallationItem) {
        // Without a survey link, nothing is navigated and only a debug log is written.
        item.surveyLink?.let {
            findNavController().navigate(
                SettingsNavigation.ToWebView(it, item.streetName)
            )
        } ?: AppLogger.d("Error: No survey link was found")
    }

    override fun onNoSurvey() {
        findNavController().navigate(ActionOnlyNavDirections(R.id.settingsScreen_to_AldeViaScreen))
    }

    override fun onInstallationToggled(installationId: String?, toggle: Boolean) {
        // The possibly-null installation id and toggle state are passed through unchanged.
        viewModel.toggleFlexToStatusStoreAsync(installationId, toggle)
    }

    override fun onScheduleSelected(installationId: String?, scheduleId: String?) {
        val action = SettingsNavigation.ToScheduleScreen(
            installationId = installationId,
            scheduleId = scheduleId
        )
        // Opens the schedule screen with both ids, either of which may be null.
        findNavController().navigate(action)
    }
}
