/*
 * Turns the live charging and roaming sessions into one selected session, shown through observable
 * text, icon and authorization fields. After activate() registers the observers, each update of
 * either session map is filtered to sessions that are charging. These are converted by
 * createSessionItem and stored in their own list. refreshSelectedDetails then merges both lists,
 * picks one item and fills the fields from the matching session. deactivate() detaches the same
 * observer instances, and stop requests go out through listener.
 */
package app.content

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.carselect.CarSelectionViewModel
import app.location.MapRepository
import app.roaming.RoamingSessionManager
import app.session.SessionInfo
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.profile.model.ProfileSessionItem
import dk.ixvovo.bright.roaming.model.RoamingSession
import dk.ixvovo.bright.session.SessionManager
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit
import kotlin.math.max

class NetworkChargingViewModel : BaseViewModel() {

    private val appContext: Lazy<Context> = inject()

    private val locationRepository: Lazy<MapRepository> = inject()

    private val sessionManager: Lazy<SessionManager> = inject()

    private val profileViewModel: Lazy<CarSelectionViewModel> = inject()

    private val roamingRepository: Lazy<RoamingSessionManager> = inject()

    /**
     * Replaced as a whole on each update and never merged, so a session that stops charging drops
     * out of the selection.
     */
    private var chargingSessionItems = emptyList<ProfileSessionItem>()

    private var roamingSessionItems = emptyList<ProfileSessionItem>()

    /**
     * Set only by updateAuthorization; it goes back to false whenever no selected item has an
     * idTag.
     */
    val isIdTagAuthorized = ObservableBoolean(false)
    var car: DisplayCar? = null
    var pollIntervalMs = 300L

    var selectedItem: ProfileSessionItem? = null
    val nameText = ObservableField<String>()
    val durationText = ObservableField<String>()
    val consumptionText = ObservableField<String>()
    val iconRes = ObservableField<Int>()
    val isVisible = ObservableBoolean(true)

    var listener: ChargingActionListener? = null

    /**
     * Does nothing when no item is selected or no listener is set; the item id goes to the roaming
     * or the charging stop call by isRoaming.
     */
    fun stopSelectedSession() {
        selectedItem?.let {
            if (it.isRoaming) {
                listener?.stopRoamingSession(it.id)
            } else {
                listener?.stopChargingSession(it.id)
            }
        }
    }

    // Lambda-based observers for LiveData
    private val onSessions = Observer<Map<String, SessionInfo>> { sessions ->
        updateSessions(sessions)
    }

    private val onRoamingSessions = Observer<Map<String, RoamingSession>> { sessions ->
        updateRoamingSessions(sessions)
    }

    /**
     * Keeps the latest selected car for updateAuthorization; it stays null until the LiveData
     * delivers a car.
     */
    private val selectedCarObserver = Observer<DisplayCar?> { car ->
        this.car = car
    }

    // A single LiveData instance, so that the observer added in activate() is removed again in deactivate()
    private val roamingSessionsLiveData by lazy { roamingRepository.value.sessionsFlow.asLiveData() }

    /**
     * Starts observing the charging sessions, the roaming sessions and the selected car.
     */
    override fun activate() {
        super.activate()
        // The observers are fields so that deactivate() can hand the exact same instances to
        // removeObserver; new lambdas here would stay registered.
        sessionManager.value.sessionInfos.observeForever(onSessions)
        roamingSessionsLiveData.observeForever(onRoamingSessions)
        profileViewModel.value.selectedCar.observeForever(selectedCarObserver)
    }

    /**
     * Stops observing the charging sessions, the roaming sessions and the selected car.
     */
    override fun deactivate() {
        super.deactivate()
        sessionManager.value.sessionInfos.removeObserver(onSessions)
        roamingSessionsLiveData.removeObserver(onRoamingSessions)
        profileViewModel.value.selectedCar.removeObserver(selectedCarObserver)
    }

    fun createSessionItem(
        isRoaming: Boolean,
        sessionId: String,
        startTime: Long,
        chargePointId: String?,
        evseId: String?,
        idTag: String?
    ): ProfileSessionItem? {
        // A non-roaming session without a charge point, EVSE or idTag yields null, which
        // mapNotNull in the callers drops.
        if (!isRoaming && (chargePointId == null || evseId == null || idTag == null)) return null

        // Sessions whose charge point has no known location are dropped too; for roaming sessions
        // the callers pass the EVSE id as chargePointId, so that id drives this lookup.
        val location = locationRepository.value.findLocationByChargePoint(chargePointId) ?: return null
        val evse = location.evses.values.firstOrNull { it.chargePointId == chargePointId }

        // The second display line is the charge point id for roaming items and the idTag for the
        // others.
        val (displayLine2, icon) = if (isRoaming) {
            chargePointId to R.drawable.ic_hardware_type_roam
        } else {
            // An unlisted vendor and a missing matching EVSE both fall back to the KEBA icon.
            val iconRes = when (evse?.vendorType) {
                VendorType.EBG -> R.drawable.ic_hardware_type_ebg
                VendorType.ABB -> R.drawable.ic_hardware_type_abb
                VendorType.UFC -> R.drawable.ic_hardware_type_ufc
                VendorType.ALPI -> R.drawable.ic_hardware_type_alpi
                else -> R.drawable.ic_hardware_type_keba
            }
            idTag to iconRes
        }

        return ProfileSessionItem(
            sessionId,
            location.name,
            displayLine2,
            icon,
            startTime,
            isRoaming
        )
    }

    /**
     * Updates the IdTag authorization state.
     */
    fun updateAuthorization(withoutDelay: Boolean) {
        // withoutDelay only chooses pollIntervalMs here: 0 when true, 300 otherwise.
        pollIntervalMs = if (withoutDelay) 0L else 300L
        val idTag = selectedItem?.idTag ?: run { isIdTagAuthorized.set(false); return }
        // Traced cases: a tag among the selected car's tokens gives true; a tag missing there but
        // held by another car in carList gives false; a tag held by no car gives true. A null car
        // or subscription counts as no tokens.
        val allCarIdTags = car?.subscription?.idTokens?.mapNotNull { it.idTag } ?: emptyList()
        if (allCarIdTags.contains(idTag)){
            isIdTagAuthorized.set(true)
        }else {
            val allCars = profileViewModel.value.carList.value ?: emptyList()
            val allTokens = allCars.mapNotNull { it.subscription?.idTokens }.flatten()
            val allIdTags = allTokens.mapNotNull { it.idTag }
            if (allIdTags.contains(idTag)){
                isIdTagAuthorized.set(false)
            }else{
                isIdTagAuthorized.set(true)
            }
        }
    }

    /**
     * Receives the requests to stop the selected session.
     **/
    interface ChargingActionListener {
        fun stopRoamingSession(sessionId: String)
        fun stopChargingSession(sessionId: String)
    }

    companion object {

        private fun millisToHoursAndMinutes(millis: Long): Pair<Long,Long> {
            // Negative spans, such as a start time in the future, are clamped to 0. Example:
            // 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes; hours are not capped at 24.
            val m = max(0L, millis)
            val h = TimeUnit.MILLISECONDS.toHours(m)
            val min = TimeUnit.MILLISECONDS.toMinutes(m) % 60
            return h to min
        }

        private fun refreshSelectedDetails(vm: NetworkChargingViewModel) {
            // Roaming items come first in the merged list, but StartTimeComparator decides which
            // one is picked. With both lists empty, selectedItem becomes null, authorization
            // resets to false and the text fields keep their old values.
            val allSessions = vm.roamingSessionItems + vm.chargingSessionItems
            vm.selectedItem = allSessions.sortedWith(StartTimeComparator()).firstOrNull()
            vm.updateAuthorization(false)

            vm.selectedItem?.let {  item ->
                val (startTime, kwh) = if (item.isRoaming){
                    vm.roamingRepository.value.getSession(item.id)?.let { it.started to (it.kiloWattHours) } ?: (null to null)
                }else{
                    vm.sessionManager.value.getSession(item.id)?.let { it.startTime to it.energy } ?: (null to null)
                }

                vm.nameText.set(item.name)
                vm.iconRes.set(item.iconRes)

                // A missing start time makes the span zero, so the duration reads 0 hours and 0
                // minutes.
                val (hours, minutes) = millisToHoursAndMinutes(System.currentTimeMillis() - (startTime?.time ?: System.currentTimeMillis()))
                vm.durationText.set(vm.appContext.value.getString(R.string.flex_hours_minutes).format(hours, minutes))

                // Only a roaming session without an energy value gets an empty text; otherwise kwh
                // is shown with one decimal, e.g. 12.345 becomes 12.3.
                vm.consumptionText.set(if (kwh == null && item.isRoaming) "" else {
                    vm.appContext.value.getString(R.string.consumption_x_kwh).format("%.1f".format(kwh))
                })
            }
        }
    }

    private fun updateRoamingSessions(roamingSessions: Map<String, RoamingSession>) {
        roamingSessionItems = roamingSessions.values
            .filter { it.isCharging}
            .mapNotNull {
                // Roaming sessions pass no idTag, so createSessionItem skips its null checks for
                // them.
                createSessionItem(true, it.sessionId, it.started.time, it.evseId, null, null)
            }
        refreshSelectedDetails(this)
    }

    private fun updateSessions(sessions: Map<String, SessionInfo>) {
        chargingSessionItems = sessions.values
            .filter { it.isCharging }
            .mapNotNull {
                // A session without a start time is stamped with the current time, so it looks
                // just started.
                createSessionItem(
                    isRoaming = false,
                    sessionId = it.id,
                    startTime = it.startTime?.time ?: System.currentTimeMillis(),
                    chargePointId = it.chargePointId,
                    evseId = it.evseId,
                    idTag = it.idTag
                )
            }
        refreshSelectedDetails(this)
    }

    /**
     * The launch-block form of the charging-sessions observer, as the dispatcher passes it to
     * launch: RefreshDetailsCoroutine(viewModel, sessions, null). The continuation is unused.
     */
    class RefreshDetailsCoroutine(
        private val viewModel: NetworkChargingViewModel,
        private val sessions: Map<String, SessionInfo>,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            viewModel.updateSessions(sessions)
        }
    }
}
