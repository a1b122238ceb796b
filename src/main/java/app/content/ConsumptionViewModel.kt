/*
 * Fills data-binding fields for a charging consumption summary from injected managers. activate
 * registers forever-observers on the consumption, subscription, feature-enabled and selected-car
 * live data, and deactivate removes them. The consumption observer sets the title, the coming-soon
 * flag, the location count and the allowance text, then unregisters itself after its first
 * non-null list. It and the subscription observers call updateSessions with the manager's week
 * periods. updateSessions picks the period that contains the current date, can narrow its sessions
 * to subscriptionId, and writes five formatted figures, the most used charger, and the night and
 * sustainability flags.
 */
package app.content

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import app.location.SelectedCarState
import app.config.RemoteConfigManager
import app.consumption.ConsumptionManager
import app.consumption.findSessionIndex
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.consumption.model.getCleverMiniData
import dk.ixvovo.bright.consumption.model.getSustainabilityData
import dk.ixvovo.bright.consumption.model.isMajorityChargedDuringNight
import installations.InstallationManager
import java.util.Date
import org.koin.core.component.inject

internal class ConsumptionViewModel : BaseViewModel() {

    private val context: Context by inject()
    internal val chargerInfo: MapRepository by inject()
    private val subscriptionViewModel: ProfileManager by inject()
    private val consumptionModel: ConsumptionManager by inject()
    private val installationsViewModel: InstallationManager by inject()
    private val statusViewModel: SelectedCarState by inject()
    private val featureFlagManager: FeatureFlagManager by inject()
    private val remoteConfig: RemoteConfigManager by inject()

    val onNetwork = ObservableBoolean()

    interface PeriodListener {
        fun onPeriodSelected(period: TimePeriod, count: Int)
    }

    val locationText = ObservableField<String>()
    val kwhText = ObservableField<String>()
    val co2Text = ObservableField<String>()
    val durationText = ObservableField<String>()
    val priceText = ObservableField<String>()
    val vendorDrawable = ObservableInt()
    val networkText = ObservableField<String>()
    val networkCountText = ObservableField<String>()
    val hasSessions = ObservableBoolean()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()

    val cleverMiniText = ObservableField<String>()

    val hasUnusedFlag = ObservableBoolean(false)
    val hasExtraFlag = ObservableBoolean(false)
    val loading = ObservableBoolean(true)
    val comingSoon = ObservableBoolean(false)
    val sustainable = ObservableBoolean()
    val unsustainable = ObservableBoolean()
    /**
     * Starts true and is written only when isMajorityChargedDuringNight returns non-null, so a
     * null result keeps the previous value.
     */
    val majorityCharetedAtNight = ObservableBoolean(true)
    /**
     * Read once when the view model is built; later flag changes do not reach featureEnabled or
     * hasExtraFlag.
     */
    val featureEnabled = featureFlagManager.isEnabled(FeatureFlagDefaults.consumptionFeature)

    // The profile's consumption module shows while the consumption overview is offered.
    init { hasExtraFlag.set(featureEnabled) }

    /**
     * Stays -1 until updateSessions runs. An index outside the list gives a null period through
     * getOrNull.
     */
    var selectedPeriodIndex = -1

    /**
     * While null, updateSessions uses every session of the chosen period without filtering.
     */
    var subscriptionId: String? = null

    var listener: PeriodListener? = null

    /**
     * Refreshes only once a listener is attached, and only the period figures; the listener itself
     * is not called here.
     */
    private val sessionsObserver = Observer<List<Subscription>> {
        listener?.also {
            updateSessions(consumptionModel.weekPeriods)
        }
    }

    /**
     * Null and false emissions are ignored.
     */
    private val subscriptionObserver = Observer<Boolean> {
        if (it == true) {
            updateSessions(consumptionModel.weekPeriods)
        }
    }

    private val consumptionObserver = object : Observer<List<ConsumptionSessionData>?> {
        override fun onChanged(value: List<ConsumptionSessionData>?) {
            value?.also {
                val installations =
                    installationsViewModel.installationsLiveData.value ?: emptyList()

                val awaitingConsumption = installations.any {it.isAwaitingConsumption()}
                val hasConsumption = installations.any {it.isConsumptionReady()}

                // The coming-soon state needs all three: no sessions, at least one installation
                // awaiting consumption, and none ready. One awaiting and one ready installation
                // give false.
                val showAccessMessage = it.isEmpty() && awaitingConsumption && !hasConsumption

                title.set(
                    if (showAccessMessage) context.getString(R.string.consumption_header)
                    else context.getString(R.string.consumption_view_title)
                )

                // show coming soon message if there's no data and at least one awaiting consumption status
                comingSoon.set(showAccessMessage)

                // True when at least one session is off network.
                onNetwork.set(it.any { !it.onNetwork })
                loading.set(false)

                val offNetwork = it.filter { !it.onNetwork }

                // off-network charging locations
                val chargingLocations = offNetwork.distinctBy { it.chargePointId }.size

                // Raised to at least 1, so with no off-network sessions the plural text is built
                // for one home.
                val homes = chargingLocations.coerceAtLeast(1)

                locationText.set(
                    context.resources.getQuantityString(R.plurals.consumption_at_homes, homes, homes)
                )

                // calculate clever mini
                val allowance = remoteConfig.remoteConfig.getLong("clever_mini_allowance").toInt()

                val consumptionData = it.filter { item ->
                    item.productId in remoteConfig.getCleverMiniIds()
                }
                val cleverMiniData = consumptionData.getCleverMiniData(context, allowance)


                // Strictly above the allowance picks the extra text. With an allowance of 100, 120
                // kWh shows extra and exactly 100 shows remaining, both with kwhDiffString.
                val remainingOrExtra: String =
                    if (cleverMiniData.kwh > allowance) {
                        context.getString(
                            R.string.clever_mini_charged_extra_bold,
                            cleverMiniData.kwhDiffString
                        )
                    } else {
                        context.getString(
                            R.string.clever_mini_remaining,
                            cleverMiniData.kwhDiffString
                        )
                    }

                cleverMiniText.set(remainingOrExtra)

                updateSessions(consumptionModel.weekPeriods)
                // Removing itself means later emissions are ignored until the next activate
                // registers it again. An empty list still counts as a value here, but a null one
                // leaves it registered.
                consumptionModel.consumptionsLiveData.removeObserver(this)
            }
        }
    }

    private val statusObserver = Observer<Any?> { }

    override fun activate() {
        super.activate()

        consumptionModel.consumptionsLiveData.observeForever(consumptionObserver)
        subscriptionViewModel.subscriptionsLiveData.observeForever(sessionsObserver)
        subscriptionViewModel.isFeatureEnabled.observeForever(subscriptionObserver)
        statusViewModel.selectedCar.observeForever(statusObserver)
    }

    override fun deactivate() {
        super.deactivate()

        consumptionModel.consumptionsLiveData.removeObserver(consumptionObserver)
        subscriptionViewModel.subscriptionsLiveData.removeObserver(sessionsObserver)
        subscriptionViewModel.isFeatureEnabled.removeObserver(subscriptionObserver)
        statusViewModel.selectedCar.removeObserver(statusObserver)
    }

    /** The consumption data the summary shows now. */
    fun currentPage() = consumptionModel

    /**
     * Callers pass the manager's week periods. All bound fields are rewritten on each call,
     * falling back to 0 or empty values when no period matches the current date.
     */
    fun updateSessions(sessions: List<SessionPeriod>) {
        selectedPeriodIndex = findSessionIndex(sessions, Date())

        val period = sessions.getOrNull(selectedPeriodIndex)?.let {

            val partners = subscriptionViewModel.subscriptionsLiveData.value?.map { it.id }
                ?: emptyList()

            // Because && binds tighter than ||, an off-network session is kept when its
            // subscriptionId matches, or when its subscriptionId is not a known subscription and
            // its chargerSubscriptionId matches. An on-network session is kept only on a
            // subscriptionId match.
            subscriptionId?.let { id ->
                val filteredSessions = it.sessions.filter { session ->
                    if (session.onNetwork) session.subscriptionId == id
                    else session.subscriptionId == id || session.subscriptionId !in partners && session.chargerSubscriptionId == id
                }

                // Copies the period with only the filtered sessions, so the figures and flags
                // below count just those.
                it.copy(
                    sessions = filteredSessions
                )
            } ?: it
        }

        // Each entry pairs a target field with a selector on the period and a formatter for the
        // Int result. For example, entry 0 writes durationText from WattageMapper through
        // IntLabelFormatter.
        val prices = Array<Triple<ObservableField<String>, (SessionPeriod) -> Any?, (Int) -> String>>(
            5
        ) {
            when (it) {
                0 -> Triple(durationText, WattageMapper(), IntLabelFormatter)
                1 -> Triple(priceText, TotalWattageMapper, IntLabelFormatterAlt)
                2 -> Triple(co2Text, HomePercentageSelector, PercentFormatter2)
                3 -> Triple(kwhText, NetworkPercentageSelector, PercentLabelFormatter)
                else -> Triple(networkCountText, WattagePercentageMapper(this), PercentFormatter())
            }
        }

        // Each selector result is cast to Number and truncated to Int, so 12.9 becomes 12. Without
        // a period, the formatter receives 0.
        prices.forEach { (text, selector, formatter) ->

            text.set(
                formatter(
                    period?.let {
                        (selector(it) as Number).toInt()
                    } ?: 0
                )
            )
        }

        // A null location gives the unknown-network label and drawable 0.
        val location = period?.getMostUsedChargerData(chargerInfo)

        // most used charger location
        networkText.set(
            context.getString(
                R.string.consumption_at_location,
                location?.name ?: context.getString(R.string.consumption_unknown_network_label)
            )
        )
        vendorDrawable.set(location?.vendorType?.drawable ?: 0)

        // check if at least one session in period is present
        hasSessions.set(period?.sessions?.isNotEmpty() == true)

        val sessions = period?.sessions ?: emptyList()

        // check if majority charged at night

        sessions.isMajorityChargedDuringNight()?.also {
            majorityCharetedAtNight.set(it)
        }

        // check if periods show sustainability
        val offNetworkSessions = sessions.filter { !it.onNetwork }
        // Only off-network sessions count toward the sustainability flags.
        val sustainabilityData = offNetworkSessions.getSustainabilityData()

        sustainable.set(sustainabilityData.isSustainable)
        unsustainable.set(sustainabilityData.isUnsustainable)
    }
}
