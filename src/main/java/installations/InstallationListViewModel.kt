/*
 * Keeps a screen's installation list in step with the repository and turns row clicks into
 * charging, flex or survey actions. Repository schedule data, after passing through the
 * repository's buildInstallationItems, goes into updateInstallations. That method splits the items
 * into ordered and pending lists for two adapters joined by the concat adapter, and sets
 * observable flags and header texts. activate starts a one-second sync loop and attaches
 * observers. deactivate must be called to detach them and cancel the loop. Click callbacks report
 * to the listener fields, which the host assigns.
 */
package installations

import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import app.analytics.AnalyticsTracker
import app.content.InstallationAdapter
import app.di.MainScope
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.ChargingState
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.io.model.IOVersion
import garage.aldevia.CarLocalizationSyncer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.get
import featureflags.FeatureFlagManager

class InstallationListViewModel : BaseViewModel() {

    private companion object {
        /**
         * Pause between the end of one syncSchedules call and the start of the next in the
         * activate loop.
         */
        const val POLLING_INTERVAL_MILLIS: Long = 1_000
    }

    /**
     * Each dependency is resolved from the Koin container on first access. These fields are
     * declared before the adapters because property initializers run in order, and orderAdapter
     * reads context while it is being built.
     */
    val contextLazy: Lazy<Context> = lazy { get<Context>() }
    val installationRepositoryLazy: Lazy<InstallationManager> = lazy { get<InstallationManager>() }
    val chargingControllerLazy: Lazy<AnalyticsTracker> = lazy { get<AnalyticsTracker>() }
    val coroutineScopeLazy: Lazy<MainScope> = lazy { get<MainScope>() }
    val pollingStateLazy: Lazy<CarLocalizationSyncer> = lazy { get<CarLocalizationSyncer>() }
    val featureToggleLazy: Lazy<FeatureFlagManager> = lazy { get<FeatureFlagManager>() }

    val context: Context get() = contextLazy.value

    val repository: InstallationManager get() = installationRepositoryLazy.value

    /**
     * Starts true. pendingAdapter reads it through its third constructor argument.
     */
    @JvmField val isLoading: ObservableBoolean = ObservableBoolean(true)

    val isBusy: ObservableBoolean = ObservableBoolean(false)

    val hasInstallations: ObservableBoolean = ObservableBoolean(false)

    val hasOrderInstallations: ObservableBoolean = ObservableBoolean(false)

    @JvmField val hasPendingInstallations: ObservableBoolean = ObservableBoolean(false)

    val needsSurvey: ObservableBoolean = ObservableBoolean(false)

    var chargingActionListener: ChargingActionListener? = null

    var surveyActionListener: SurveyActionListener? = null

    /**
     * Row click handler for ordered items. Active or waiting charging states open the charging
     * action after logging. The NOT_ACTIVE state only reacts when flex is active or enabled. Any
     * other state does nothing.
     */
    val orderAdapter: InstallationAdapter = InstallationAdapter(context, { item ->

        when (item.state) {
            ChargingState.CHARGING,
            ChargingState.SUSPENDED_EV,
            ChargingState.CHARGING_AWAITING -> {
                chargingControllerLazy.value.logButtonChargingView()
                chargingActionListener?.onChargingButtonClicked(item)
            }
            ChargingState.SUSPENDED_EVSE -> {
                // V1 boxes get the boost coroutine in MainScope, and the listener is told at once
                // without waiting for the coroutine. V2 only logs and notifies. Other versions do
                // nothing.
                when (item.ioVersion) {
                    IOVersion.V1 -> {
                        coroutineScopeLazy.value.launch {
                            BoostChargingCoroutine(repository, item.chargeBoxId).invoke()
                            chargingControllerLazy.value.logIoVersion(item.ioVersion)
                        }

                        chargingActionListener?.onChargingButtonClicked(item)
                    }
                    IOVersion.V2 -> {
                        chargingControllerLazy.value.logButtonChargingView()
                        chargingActionListener?.onChargingButtonClicked(item)
                    }
                    else -> { }
                }

            }
            ChargingState.NOT_ACTIVE -> {
                if (item.flexActive || item.flexEnabled) {
                    chargingActionListener?.onFlexButtonClicked(item)
                }
            }
            else -> { }
        }
    })

    /**
     * Pending rows send the survey outcome to both listeners, so a host registered as both
     * receives it twice.
     */
    val pendingAdapter: InstallationAdapter = InstallationAdapter(context, { item ->
        if (item.shouldFillOutSurvey) {
            surveyActionListener?.onSurveyRequired(item)
            chargingActionListener?.onSurveyRequired(item)
        } else {
            surveyActionListener?.onNoSurvey()
            chargingActionListener?.onNoSurvey()
        }
    }, { isLoading.get() }
    )

    val concatAdapter: ConcatAdapter = ConcatAdapter(
        orderAdapter,
        pendingAdapter
    )

    val headerText = ObservableField<String>(context.getString(R.string.pending_installations_header))

    val descriptionText = ObservableField<String>(context.getString(R.string.pending_installations_description))

    /**
     * Holds the polling loop from activate. A non-null value means a loop is already running.
     */
    private var job: Job? = null

    /**
     * Each emission is turned into items by the repository, including null values, and pushed
     * through updateInstallations.
     */
    private val installationsObserver : Observer<List<ScheduleAndTransactionData>?> = Observer {

        updateInstallations(repository.buildInstallationItems(it))
    }

    /**
     * Any loadingState emission, true or false, starts a sync.
     */
    private val pollingObserver : Observer<Boolean> = Observer {

        viewModelScope.launch {
            repository.syncSchedules()
        }
    }

    init {
        // Resolve the polling state dependency eagerly.
        pollingStateLazy.value
        // Fills the adapters and texts from a null data set so the view has consistent state
        // before the first emission.
        updateInstallations(repository.buildInstallationItems(null))
    }

    override fun activate() {
        super.activate()
        repository.scheduleDataLiveData.observeForever(installationsObserver)
        pollingStateLazy.value.loadingState.observeForever(pollingObserver)

        // Guards against starting a second loop on a repeated activate. The loop only ends when
        // cancelled, and delay is where the cancellation takes effect.
        if (job == null) {
            job = viewModelScope.launch(Dispatchers.Default) {
                while (true) {
                    repository.syncSchedules()
                    delay(POLLING_INTERVAL_MILLIS)
                }
            }
        }
    }

    override fun deactivate() {
        super.deactivate()
        repository.scheduleDataLiveData.removeObserver(installationsObserver)
        pollingStateLazy.value.loadingState.removeObserver(pollingObserver)

        // Clearing the job lets the next activate start a fresh loop.
        job?.cancel()
        job = null
    }

    /**
     * Items go to exactly one adapter depending on isPending, so the two lists split the input
     * between them.
     */
    fun updateInstallations(installations: List<InstallationItem>) {

        val data = installations
        val ordered = data.filter { !it.isPending }
        val pending = data.filter { it.isPending }

        hasInstallations.set(data.isNotEmpty())
        hasOrderInstallations.set(ordered.isNotEmpty())
        hasPendingInstallations.set(pending.isNotEmpty())

        val fillSurvey = if (pending.isNotEmpty()) { pending.any { it.shouldFillOutSurvey } } else { false }
        needsSurvey.set(fillSurvey)

        val isUnifiedLayoutActive = featureToggleLazy.value.isEnabled(FeatureFlagDefaults.unifiedOrderLayout)

        orderAdapter.submitList(ordered)
        // With the unified layout, both adapters get the total. For example, 2 ordered and 1
        // pending give 3 to each. Without it they get 2 and 1.
        orderAdapter.installationCount = if (isUnifiedLayoutActive) { installations.size } else { ordered.size }

        pendingAdapter.submitList(pending)
        pendingAdapter.installationCount = if (isUnifiedLayoutActive) { installations.size } else { pending.size }

        val isEmptyPending = pending.isNotEmpty()
        val isEmptyOrdered = ordered.isNotEmpty()

        // Any pending item selects the pending header. Otherwise the title is
        // order_installation_title when there are also no ordered items, and
        // order_extra_installations_title when only ordered items exist.
        val titleId = if (isEmptyPending) {
            R.string.pending_installations_header
        } else if(!isEmptyOrdered) {
            R.string.order_installation_title
        } else {
            R.string.order_extra_installations_title
        }

        // pending_installations_ar_description is used only when there are no pending items.
        val descriptionId = if(!isEmptyPending) {
            R.string.pending_installations_ar_description
        } else {
            R.string.pending_installations_description
        }

        headerText.set(context.getString(titleId))
        descriptionText.set(context.getString(descriptionId))
    }

    /**
     * Only orderAdapter's current list is searched. An unknown id changes nothing and logs
     * nothing. isFlexEnabled is used only for the analytics log. The repository call changes the
     * status and a sync follows.
     */
    fun toggleFlexEnabled(installationId: String, isFlexEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            val hasInstallationItem = orderAdapter.currentList.firstOrNull { it.installationId == installationId }

            hasInstallationItem?.let {
                // isBusy stays true across both the change call and the sync.
                isBusy.set(true)
                repository.changeFlexEnabledStatus(it.chargeBoxId)
                chargingControllerLazy.value.logFlexActivation(isFlexEnabled)
                repository.syncSchedules()
                isBusy.set(false)
            }
        }
    }

    interface SurveyActionListener {

        fun onSurveyRequired(item: InstallationItem)

        /**
         * Default is empty, so implementers may ignore the no-survey case.
         */
        fun onNoSurvey() {}
    }

    /**
     * Inherits the survey callbacks, so one object can serve both listener fields.
     */
    interface ChargingActionListener : SurveyActionListener {

        fun onChargingButtonClicked(item: InstallationItem)

        /**
         * Default is empty, so flex clicks on NOT_ACTIVE rows are ignored unless overridden.
         */
        fun onFlexButtonClicked(item: InstallationItem) {}
    }
}
