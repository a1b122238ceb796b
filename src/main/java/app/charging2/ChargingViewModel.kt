/*
 * Keeps the charging snackbar's bindable state in step with local charging sessions, roaming
 * sessions and home installations. Three LiveData observers each rebuild one list of ActiveCharger
 * entries and then call updateSnackbarText, which merges the lists into the message text. activate
 * registers the observers and starts SnackbarStateJob inside one coroutine, launched only while no
 * job is held. deactivate cancels that job and removes the observers, because cancelling does not
 * undo observeForever.
 */
package app.charging2

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.location.MapRepository
import app.roaming.RoamingSessionManager
import app.session.ActiveCharger
import app.session.SessionInfo
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.roaming.model.RoamingSession
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.session.SessionManager
import installations.InstallationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get
import java.text.DateFormat

class ChargingViewModel : BaseViewModel() {

    private val context: Context by lazy { get() }
    private val locationService: MapRepository by lazy { get() }
    val chargingStatusService: SnackbarManager by lazy { get() }
    val sessionManager: SessionManager by lazy { get() }
    val chargingService: RoamingSessionManager by lazy { get() }
    val installationService: InstallationManager by lazy { get() }
    /**
     * Non-null while activated, which keeps activate from registering the observers twice.
     */
    private var scopeJob: Job? = null

    val chargingColor = ObservableInt(R.color.colorGreen)
    val chargingLevel = ObservableField(0)
    val chargingLabel = ObservableInt(R.string.charging_snackbar_main_label_charging)
    val isVisible = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val message = ObservableField("")
    val chargingState = ObservableField(SnackbarState.IDLE)

    /**
     * Each list is replaced whole by its observer, so the merged count reflects the latest
     * emission of every source.
     */
    private var installations: List<ActiveCharger> = emptyList()
    private var addedItems: List<ActiveCharger> = emptyList()
    private var removedItems: List<ActiveCharger> = emptyList()

    /** One LiveData over the roaming sessions, so the observer added to it can be removed again. */
    val roamingLiveData by lazy { chargingService.sessionsFlow.asLiveData() }

    val sessionObserver = Observer<Map<String, SessionInfo>> { item ->
        addedItems = item.orEmpty().values.filter { it.isInProgress() }.map { ActiveCharger(it, it.isCharging) }
        updateSnackbarText()
    }

    val installationObserver = Observer<List<ScheduleAndTransactionData>?> { item ->
        installations = item.orEmpty().filter { it.shouldShowOnMap }.map { ActiveCharger(it) }
        updateSnackbarText()
    }

    /** Roaming sessions that are created or started. */
    val roamingObserver = Observer<Map<String, RoamingSession>> { item ->
        removedItems = item.orEmpty().values.filter { it.isCharging }.map { ActiveCharger(it) }
        updateSnackbarText()
    }

    override fun activate() {
        super.activate()
        if (scopeJob == null) scopeJob = viewModelScope.launch {
            sessionManager.sessionInfos.observeForever(sessionObserver)
            roamingLiveData.observeForever(roamingObserver)
            installationService.scheduleDataLiveData.observeForever(installationObserver)
            // Runs last in the coroutine, after the three observers are registered.
            SnackbarStateJob(this@ChargingViewModel).collectSnackbarStates()
        }
    }

    override fun deactivate() {
        super.deactivate()
        scopeJob?.cancel()
        scopeJob = null
        // Needed because observeForever registrations outlive job cancellation; without it the
        // observers would keep firing after deactivation.
        removeObservers()
    }

    fun removeObservers() {
        sessionManager.sessionInfos.removeObserver(sessionObserver)
        roamingLiveData.removeObserver(roamingObserver)
        installationService.scheduleDataLiveData.removeObserver(installationObserver)
    }

    // Shows the last update time on a connection error, otherwise the number of locations or the single location's address.
    fun updateSnackbarText() {
        var snackbarString: String? = null
        val values = addedItems + (removedItems + installations)

        // A connection error takes precedence over any charger count, and a null lastUpdated gives
        // an empty text.
        if (chargingState.get() == SnackbarState.CONNECTION_ERROR) {
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            val dateString = chargingStatusService.lastUpdated.get()?.let { timeFormat.format(it) }
            snackbarString = dateString.orEmpty()
        } else if (values.size > 1) {
            // The count is the sum of all three lists; for example, two in-progress sessions and
            // one installation give 3.
            snackbarString = context.getString(R.string.charging_snackbar_x_locations, values.count())
        } else if (values.size == 1) {
            // For a single entry the address source depends on the entry kind; if a lookup finds
            // nothing, snackbarString stays null and message is set to null.
            values.first().let {
                if (it.atHome) {
                    it.chargePointId?.let { id -> installationService.findInstallation(id) }?.let { installation ->
                        snackbarString = installation.address?.streetName
                    }
                } else if (it.evseId != null) {
                    locationService.findLocationByEvseId(it.evseId)?.let { location ->
                        snackbarString = location.address?.address
                    }
                } else {
                    locationService.findLocationByChargePoint(it.chargePointId)?.let { location ->
                        snackbarString = location.address?.address
                    }
                }
            }
        } else {
            snackbarString = ""
        }

        message.set(snackbarString)
    }

}
