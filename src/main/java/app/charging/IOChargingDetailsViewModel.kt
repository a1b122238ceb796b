/*
 * Holds the data-binding state of the charging details screen for one charge box, in observable
 * fields that layouts bind to. These fields are filled from the installation list and from polled
 * schedule and transaction data. activate starts two IO coroutines on IOManager and subscribes to
 * schedule data. Each schedule update reloads the installation and then redraws the plan through
 * showPlan, and deactivate undoes all of this. phaseCount holds the View visibility of the charge
 * button, set by updateChargeButtonState and checked by setLoading, and recommendation seen state
 * is kept per installation as JSON maps in UserSettings.
 */
package app.charging

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ChargeRecommendationSeenType
import app.analytics.UserSettings
import app.binding.BindingAdapters
import util.LocaleUtils
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.io.model.ChargeAmountRecommendation
import installations.InstallationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.get
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import dk.ixvovo.api.dto.transaction.TransactionState
import java.util.Date
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

class IOChargingDetailsViewModel : BaseViewModel() {

    /**
     * Each dependency is resolved from Koin on first use. timeFormat and phaseText read appContext
     * while the object is built, so Context is resolved at construction.
     */
    val appContext: Context by lazy(SYNCHRONIZED) { get<Context>() }
    val chargingSettingsStore: IOManager by lazy(SYNCHRONIZED) { get() }
    private val preferenceStore: UserSettings by lazy(SYNCHRONIZED) { get() }
    val preferences: UserSettings get() = preferenceStore
    val installationsRepository: InstallationManager by lazy(SYNCHRONIZED) { get() }
    val settingsRepository: AnalyticsTracker by lazy(SYNCHRONIZED) { get() }

    /**
     * The pattern comes from a string resource, and the locale comes from LocaleUtils rather than
     * the device default.
     */
    val timeFormat = SimpleDateFormat(
        appContext.getString(R.string.hour_minutes_time_pattern),
        LocaleUtils.currentLocale(appContext)
    )

    /* ===================== UI STATE ===================== */

    val scheduleText = ObservableField<String>()
    val rangeText = ObservableField<String>()
    val statusText = ObservableField<String>()
    val chargeLimitText = ObservableField<String>("")

    val flexEnabled = ObservableBoolean(true)
    val timeUntilText = ObservableField<String>("--:--")
    val hintText = ObservableField<String>()
    val chargeCountText = ObservableField("0")

    val streetName = ObservableField<String?>()

    val chargingActive = ObservableBoolean()
    val loadingVisible = ObservableBoolean()
    val recommendationVisible = ObservableBoolean()

    /**
     * Starts as the three-phase text, which is the same text updatePhaseCount shows for any count
     * other than 1 or 2.
     */
    val phaseText = ObservableField(appContext.getString(R.string.smart_charging_settings_effect_3_phases))
    val preheatEnabled = ObservableBoolean(false)

    val titleText = ObservableField("")
    /**
     * Holds a View visibility constant (VISIBLE, INVISIBLE or GONE) for the charge button, not a
     * number of phases.
     */
    val phaseCount = ObservableField(0)

    val recommendationHistory = ObservableField<List<Pair<Date, Double>>>()
    val scheduledDate = ObservableField<Date?>()

    /* ===================== CHARGING CONFIG ===================== */

    val rangeValue = ObservableField<Float>()
    val flexSupported = ObservableBoolean()
    val chargeSchedulable = ObservableBoolean()
    val scheduleEnabled = ObservableBoolean(false)
    val rangeEditable = ObservableBoolean(false)

    /**
     * Default shown until updateDepartureTime receives a non-null time from the installation's
     * configuration.
     */
    var departureTime = "05:30"
    var selectedPhaseCount = 3
    var desiredRange = 0
    /**
     * showPlan matches this value against the chargePointId of the schedule data. The observer
     * falls back to it as an installation or charge box id when installationId is null.
     */
    var pendingSchedule: String = ""
    var pendingDeparture: String = ""

    /* ===================== CHARGING PLAN STATE ===================== */

    val immediateChargeEnabled = ObservableBoolean(false)
    val timeSelectorEnabled = ObservableBoolean(false)
    val chargeNowEnabled = ObservableBoolean(false)
    /** Shown while the current plan does not charge immediately (the boost option applies). */
    val immediateVisible = ObservableBoolean(false)
    val chargingInProgress = ObservableBoolean(false)

    val sliderVisible = ObservableBoolean(false)
    val sliderPosition = ObservableFloat(0F)

    val chargePlanVisible = ObservableBoolean(false)
    /** The plan of a plugged-in car is still being worked out. */
    val optimising = ObservableBoolean(false)
    /** Shows the graph's progress while the plan is worked out. */
    val recommendationEnabled = ObservableBoolean(false)
    val graphVisibility = ObservableField(View.GONE)
    /** Whether charging is done by the departure or still goes on. */
    val descriptionText = ObservableField<String>()

    /**
     * Points of the plan graph as pairs of time and cumulative kWh, rebuilt by showPlan and read
     * by updateChargeButtonState.
     */
    var chargingPlan: List<Pair<Date, Double>> = emptyList()
    private var chargeLimit: Float = 0F

    /**
     * Set only when loading starts without an explicit timeout, and cleared when loading is turned
     * off.
     */
    var loadingStartedAt: Date? = null
    private var loadingJob: Job? = null

    /* ===================== INTERNAL ===================== */

    var recommendedValue: Int? = null
    private var recommendationTime: Long? = null
    var lastUpdateTime: Long = 0L
    /** Height of the settings panel; the slider opens to this position. */
    var lastCharge: Int = 0

    var installationsJob: Job? = null
    var plansJob: Job? = null

    var installationId: String? = null

    var phaseMode = 1

    /** The connector of the charge box shown (phaseMode carries the connector id). */
    val connectorIndex: Int get() = phaseMode

    var listener: ChargingDetailsListener? = null

    /**
     * Order matters here: loadInstallation refreshes flexSupported before showPlan ends in
     * updateChargeButtonState, which reads it.
     */
    private val installationObserver = Observer<List<ScheduleAndTransactionData>?> {
        // Fresh schedule data means the installations were synced too: reload the shown one.
        loadInstallation(installationId ?: pendingDeparture)
        showPlan(it)
    }

    /* ===================== ACTIONS ===================== */

    override fun activate() {
        super.activate()

        // The null checks stop a second activate from launching duplicate collectors. deactivate
        // resets both jobs to null, so the next activate starts them again.
        if (installationsJob == null) {
            installationsJob = viewModelScope.launch(Dispatchers.IO) {
                chargingSettingsStore.observeInstallations()
            }
        }

        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // deactivate removes it.
        installationsRepository.scheduleDataLiveData.observeForever(installationObserver)

        if (plansJob == null) {
            plansJob = viewModelScope.launch(Dispatchers.IO) {
                chargingSettingsStore.observePlans()
            }
        }
    }

    override fun deactivate() {
        super.deactivate()

        installationsRepository.scheduleDataLiveData.removeObserver(installationObserver)

        installationsJob?.cancel()
        installationsJob = null

        plansJob?.cancel()
        plansJob = null
    }

    /* ===================== DOMAIN ===================== */

    fun updatePhaseCount(count: Int?) {
        if (count == null) return

        selectedPhaseCount = count

        val key = when (count) {
            1 -> R.string.smart_charging_settings_effect_1_phase
            2 -> R.string.smart_charging_settings_effect_2_phases
            else -> R.string.smart_charging_settings_effect_3_phases
        }

        phaseText.set(appContext.getString(key))
    }

    fun resetSliderState() {
        // The slider belongs to flex mode, so nothing is reset when flex is not supported.
        if (!flexSupported.get()) return

        sliderVisible.set(false)

        if (sliderPosition.get() != 0F) {
            sliderPosition.set(0F)
        }
    }

    /**
     * Does nothing while the charge button is GONE. When loading starts, a coroutine clears
     * chargingInProgress after timeoutMs, or after 20000 ms if none is given. Any earlier timer is
     * cancelled first, so only the latest call's timer runs.
     */
    fun setLoading(loading: Boolean, timeoutMs: Long?) {
        if (phaseCount.get() == View.GONE) return

        chargingInProgress.set(loading)
        updateChargeButtonState()

        loadingJob?.cancel()

        if (loading) {
            if (timeoutMs == null) {
                loadingStartedAt = Date()
            }

            loadingJob = viewModelScope.launch {
                val delayMs = timeoutMs ?: 20000L
                delay(delayMs)
                chargingInProgress.set(false)
                updateChargeButtonState()
            }
        } else {
            loadingStartedAt = null
        }
    }

    /**
     * The cases are checked in order. Missing flex support or schedulability hides the button
     * completely. A boost or a pending action keeps its space but hides it. Otherwise the button
     * shows only when there is a plan.
     */
    fun updateChargeButtonState() {
        val state = when {
            !flexSupported.get() || !chargeSchedulable.get() -> View.GONE

            immediateChargeEnabled.get() ||
                chargingInProgress.get() -> View.INVISIBLE

            chargingPlan.isNotEmpty() -> View.VISIBLE

            else -> View.GONE
        }

        phaseCount.set(state)
    }

    /**
     * Needs a loaded installation. A null recommendation clears the stored value and time but
     * changes nothing else.
     */
    fun updateRecommendation(recommendation: ChargeAmountRecommendation?) {
        val installationId = installationId ?: return

        recommendedValue = recommendation?.recommendedValue
        recommendationTime = recommendation?.generatedAt?.time

        if (recommendation != null) {
            // The seen map stores the generatedAt millis for each installation id. Unreadable or
            // missing JSON counts as an empty map, so the listener is called again.
            val seenIds = try {
                preferenceStore.gson.value.deserialize<Map<String, Long>>(
                    preferenceStore._ioRecommendationIds,
                    ChargeRecommendationSeenType().type
                )
            } catch (_: Exception) {
                null
            } ?: emptyMap<String, Long>()

            // The listener fires once for each new generatedAt per installation. The new time is
            // then written back, so the same recommendation does not fire it twice.
            if (recommendation.generatedAt != null && seenIds[installationId] != recommendation.generatedAt?.time) {
                listener?.onRecommendationChanged(
                    recommendation.currentValue,
                    recommendation.recommendedValue
                )

                preferenceStore._ioRecommendationIds = preferenceStore.gson.value.serialize(
                    seenIds + (installationId to recommendation.generatedAt!!.time)
                )
            }

            // The plan banner uses a separate map, lastRecommendationSeen, which is written only
            // by updateChargePlanState. A recommendation can therefore stay visible after the
            // listener has already been told about it.
            val lastSeenTime = preferenceStore.lastRecommendationSeen?.get(installationId)

            updateChargePlanState(lastSeenTime != recommendation.generatedAt?.time)
        }
    }

    /**
     * With isNew false, the current recommendationTime is stored as seen for this installation.
     * Both that time and installationId must be set, otherwise nothing is stored.
     */
    fun updateChargePlanState(isNew: Boolean) {
        chargePlanVisible.set(isNew)

        if (!isNew && installationId != null && recommendationTime != null) {
            val seenMap = preferenceStore.lastRecommendationSeen ?: emptyMap()

            preferenceStore._lastRecommendationSeen = preferenceStore.gson.value.serialize(
                seenMap + (installationId!! to recommendationTime!!)
            )
        }
    }

    fun updateTimeUntil() {
        val now = System.currentTimeMillis()

        // A zero timestamp means there is no transaction start. A timestamp in the future also
        // shows the placeholder.
        if (lastUpdateTime == 0L || now - lastUpdateTime < 0) {
            timeUntilText.set("--:--")
            return
        }

        val formatted = LocaleUtils.formatTimestamp(lastUpdateTime)
        timeUntilText.set(formatted)
    }

    fun refreshFlexState() {
        // True when any installation has flex enabled, not only the one shown. A missing list
        // counts as false.
        val enabled = installationsRepository.installationsLiveData.value?.any { it.flexEnabled } ?: false

        listener?.showFlexState(enabled, true)
    }

    fun loadInstallation(installationId: String?) {
        // The id can match either the installation id or the charge box id. When nothing matches,
        // installationId becomes null and the flags reset to false. The update calls below skip
        // nulls, so departure, range and phase keep their earlier values.
        val installation = installationId?.let { id -> installationsRepository.installationsLiveData.value?.firstOrNull { it.installationId == id || it.chargeBoxId == id } }

        this.installationId = installation?.installationId

        flexSupported.set(installation?.flexEnabled ?: false)
        streetName.set(installation?.address?.streetName)
        preheatEnabled.set(installation?.getIOBoxConfig?.isPreheatEnabled ?: false)

        updateDepartureTime(installation?.smartChargingConfiguration?.departureTime)
        updateRange(installation?.smartChargingConfiguration?.desiredRange)
        updatePhaseCount(installation?.smartChargingConfiguration?.phaseCount)
    }

    /**
     * Shows the transaction and charge plan of the charge box on screen (pendingDeparture, connector
     * phaseMode) from the polled schedule data: charging or waiting, the energy charged, the plan as
     * the energy charged by each of its points, the preheating start and the time since plug-in.
     */
    fun showPlan(data: List<ScheduleAndTransactionData>?) {
        // Without a matching transaction for this charge point and connector, the screen keeps its
        // previous state.
        val transaction = data?.firstOrNull { it.chargePointId == pendingDeparture && it.connectorId == phaseMode }?.transactionData ?: return
        val plan = transaction.chargingPlan
        val charging = transaction.state == TransactionState.CHARGING
        chargingActive.set(charging)
        // A boost shows its stop button; a stop asked for before (recommendationVisible) is done once a boost shows.
        if (!rangeEditable.get() && transaction.isBoosted) recommendationVisible.set(false)
        rangeEditable.set(transaction.isBoosted)
        loadingVisible.set(transaction.isBoosted)
        // While plugged in with no plan yet, the plan is still being computed.
        optimising.set(transaction.isActive && plan == null)
        recommendationEnabled.set(optimising.get())
        statusText.set(appContext.getString(when {
            charging -> R.string.smart_charging_details_charging_header
            transaction.isActive -> R.string.smart_charging_details_connected_header
            else -> R.string.smart_charging_details_not_plugged_in_description
        }))
        immediateChargeEnabled.set(transaction.isBoosted)
        immediateVisible.set(plan != null && !plan.isChargingImmediately())
        // Formats to at most one decimal, for example 12.34 becomes "12.3" and 5.0 becomes "5".
        chargeCountText.set(DecimalFormat("0.#").format(transaction.consumption))
        var total = 0.0
        // Each segment adds two points: its start at the running total, and its end at the total
        // plus its kWh. For example, segments of 2 and 3 kWh give (s1,0), (e1,2), (s2,2) and
        // (e2,5). A missing end falls back to the plan's finish time and then to the segment's own
        // start, and a missing kWh counts as 0.
        chargingPlan = plan?.schedule.orEmpty().flatMap { segment ->
            val end = segment.endDate ?: transaction.chargingPlanFinishedAt ?: segment.startDate
            listOf(segment.startDate to total, end to (total + (segment.consumedKWh ?: 0.0)).also { total = it })
        }
        scheduledDate.set(plan?.getPreheatingSegment()?.startDate)
        // An empty plan keeps the last history for the graph, which is only hidden through
        // graphVisibility.
        if (chargingPlan.isNotEmpty()) recommendationHistory.set(chargingPlan)
        graphVisibility.set(if (chargingPlan.isNotEmpty()) View.VISIBLE else View.GONE)
        descriptionText.set(appContext.getString(
            if (transaction.hasPassedDepartureTime) R.string.smart_charging_details_charging_done_description
            else R.string.smart_charging_details_charging_not_done_description
        ))
        // A missing start timestamp becomes 0, which updateTimeUntil shows as "--:--".
        lastUpdateTime = transaction.startTimestamp ?: 0L
        updateTimeUntil()
        updateChargeButtonState()
        listener?.onChargingStateChanged(charging)
    }

    fun updateDepartureTime(time: String?) {
        if (time == null) return

        departureTime = time

        val displayTime = appContext.getString(
            R.string.smart_charging_configuration_button_time,
            BindingAdapters.formatDepartureTime(appContext, time)
        )

        scheduleText.set(displayTime)
    }

    fun updateRange(range: Int?) {
        if (range == null) return

        desiredRange = range

        val template = appContext.getString(R.string.smart_charging_configuration_button_range_distance)
        // Shows five km per unit of range, so 40 becomes 200 km. The template receives the raw
        // value as text and the km as an integer.
        val rangeKm = (range * 5.0).toInt()

        val formatted = String.format(template, range.toString(), rangeKm)

        rangeText.set(formatted)
        rangeValue.set(range.toFloat())
    }

    /* ===================== COMPANION ===================== */

    interface ChargingDetailsListener {

        fun onDataLoaded()

        fun onRetry()

        fun onDismiss()

        fun onLoadingChanged(enabled: Boolean)

        fun onScheduleSaved()

        fun onPreheatChanged(enabled: Boolean)

        fun onPhaseCountSelected(index: Int)

        fun onScheduleCleared()

        /**
         * In the code shown, this is called at the end of every showPlan that finds a transaction,
         * with true while it is charging.
         */
        fun onChargingStateChanged(charging: Boolean)

        /**
         * In the code shown, this is called from updateRecommendation with the recommendation's
         * current and recommended values.
         */
        fun onRecommendationChanged(
            currentEnergyNeed: Int,
            recommendedValue: Int
        )

        fun onTimeout()

        /**
         * refreshFlexState calls this with sideEffects set to true.
         */
        fun showFlexState(enabled: Boolean, sideEffects: Boolean)

        fun onPlanCleared()
    }

    companion object {
        const val UNSET = 0
    }
}
