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
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.session.SessionManager
import installations.InstallationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.get
import java.text.DateFormat

/**
 * Mirrors the active charging sessions into observable fields for the charging snackbar: colour,
 * level, label, state and message text.
 */
class ChargingViewModel : BaseViewModel() {

    private val context: Context by lazy { get() }
    private val locationService: MapRepository by lazy { get() }
    private val chargingStatusService: SnackbarManager by lazy { get() }
    private val sessionManager: SessionManager by lazy { get() }
    private val chargingService: RoamingSessionManager by lazy { get() }
    private val installationService: InstallationManager by lazy { get() }
    private var scopeJob: Job? = null

    val chargingColor = ObservableInt(R.color.colorGreen)
    val chargingLevel = ObservableField(0)
    val chargingLabel = ObservableInt(R.string.charging_snackbar_main_label_charging)
    val isVisible = ObservableBoolean()
    val isLoading = ObservableBoolean()
    val message = ObservableField("")
    val chargingState = ObservableField(Charger.IDLE)

    private var installations: List<ActiveCharger> = emptyList()
    private var addedItems: List<ActiveCharger> = emptyList()
    private var removedItems: List<ActiveCharger> = emptyList()

    /**
     * Each observer replaces its own list wholesale and then rebuilds the text, so the message
     * reflects the latest emission of all three sources.
     */
    private val sessionObserver = ChargingObserver { item ->
        removedItems = item.mapNotNull { it.takeIf { data -> data.getRemoved() }?.session?.toActiveCharger() }
        addedItems = item.mapNotNull { it.takeIf { data -> data.added.not() }?.session?.toActiveCharger() }
        updateSnackbarText()
    }

    private val installationObserver = Observer<Charger> {
        chargingState.set(it)
        updateSnackbarText()
    }

    private val roamingObserver = ChargingObserver { item ->
        installations = item.mapNotNull { it.toActiveCharger() }
        updateSnackbarText()
    }

    override fun activate() {
        super.activate()
        // The null check keeps repeated activate calls from registering the forever-observers
        // twice. viewModelScope runs on the main thread, where observeForever must be called.
        if (scopeJob == null) scopeJob = viewModelScope.launch {
            sessionManager.sessionInfos.observeForever(sessionObserver)
            chargingService.sessionsFlow.asLiveData().observeForever(roamingObserver)
            installationService.scheduleDataLiveData.observeForever(installationObserver)
        }
    }

    override fun deactivate() {
        super.deactivate()
        // Clearing scopeJob lets the next activate register the observers again.
        scopeJob?.cancel()
        scopeJob = null
        // observeForever observers are not tied to a lifecycle, so they stay attached until
        // removed here.
        removeObservers()
    }

    private fun removeObservers() {
        sessionManager.sessionInfos.removeObserver(sessionObserver)
        chargingService.sessionsFlow.asLiveData().removeObserver(roamingObserver)
        installationService.scheduleDataLiveData.removeObserver(installationObserver)
    }

    // Shows the last update time on a connection error, otherwise the number of locations or the single location's address.
    private fun updateSnackbarText() {
        var snackbarString: String? = null
        // The three lists are concatenated without de-duplication. For example, one added entry
        // plus one installation gives two entries, which shows the "x locations" text.
        val values = addedItems + (removedItems + installations)

        // A connection error takes precedence over any count. With no lastUpdated value, the
        // message is empty.
        if (chargingState.get() == Charger.CONNECTION_ERROR) {
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
            val dateString = chargingStatusService.lastUpdated.get()?.let { timeFormat.format(it) }
            snackbarString = dateString.orEmpty()
        } else if (values.size > 1) {
            snackbarString = context.getString(R.string.charging_snackbar_x_locations, values.count())
        } else if (values.size == 1) {
            // If the lookup for the single entry finds nothing, or the address is null,
            // snackbarString stays null and message is set to null.
            values.first().let {
                if (it.atHome) {
                    installationService.findInstallation((it.chargePointId))?.let { installation ->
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
