/*
 * Backs the charging-details screen: activate starts a polling coroutine, a one-second tick loop
 * and a forever-observer on the installation manager's schedule data. The observer copies the
 * matching transaction's start time and state into plain vars, which each tick reads to refresh
 * the layout's observable fields. deactivate undoes all three, and handleBack cancels both jobs
 * and then emits BACK.
 */
package app.content

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.ChargingState
import dk.ixvovo.bright.installations.model.ChargingState.CHARGING_AWAITING
import dk.ixvovo.bright.installations.model.ChargingState.SUSPENDED_EVSE
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import extensions.formatElapsedTime
import installations.InstallationManager
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ChargingDetailsViewModel : BaseViewModel() {

    private val contextLazy = inject<Context>()
    val chargingLazy = inject<InstallationManager>()
    val context: Context get() = contextLazy.value
    val installationManager: InstallationManager get() = chargingLazy.value

    /**
     * One stored instance, so removeObserver in deactivate detaches exactly what activate
     * attached.
     */
    private val chargingObserver = Observer(::bindChargingState)

    /**
     * Epoch milliseconds. 0 means unknown, and the timer then shows the placeholder.
     */
    var sessionStartTime: Long = 0
    var chargingState: ChargingState? = null
    var connectorId = 1

    val timeLabel = ObservableField("--:--")
    val percentLabel = ObservableField("0")
    val detailLabel = ObservableField<String>()
    val labelTwoText = ObservableField<String>()
    val chargingStateObservable = ObservableField<ChargingState>()
    val suspendedVisible = ObservableBoolean()
    val statusText = ObservableField<String>()
    val chargingVisible = ObservableBoolean()

    /**
     * Null means not running. activate launches only when it is null, and both stop paths reset it
     * so the next activate starts fresh.
     */
    private var observeJob: Job? = null
    private var timerJob: Job? = null
    /** The charge box shown; empty until the screen sets it. */
    var chargeBoxId = ""

    /** Takes the start time and state of this connector's transaction from the installation data. */
    private fun bindChargingState(data: List<ScheduleAndTransactionData>?) {
        // Only the first match counts. A null list or no match returns early and keeps the
        // previous start time and state.
        val entry = data?.firstOrNull {
            it.transactionData.chargePointId == chargeBoxId && it.transactionData.connectorId == connectorId
        } ?: return
        // A missing start timestamp becomes 0, so the timer shows the placeholder.
        sessionStartTime = entry.transactionData.startTimestamp ?: 0L
        chargingState = entry.chargingState
    }

    val chargingStateLiveData = MutableLiveData(NavigationEvent.IDLE)

    override fun activate() {
        super.activate()

        if (observeJob == null) {
            observeJob = viewModelScope.launch(Dispatchers.Default) {
                ChargingDetailsPollingJob(this@ChargingDetailsViewModel).poll()
            }
        }

        // observeForever is not lifecycle-bound, so deactivate must remove it.
        chargingLazy.value.scheduleDataLiveData.observeForever(chargingObserver)

        if (timerJob == null) {
            timerJob = viewModelScope.launch(Dispatchers.Default) {
                // Each second a child coroutine runs the update without the loop waiting for it.
                // Cancelling timerJob also cancels these children.
                while (true) {
                    launch {
                        updateTimerDisplay()
                    }

                    delay(1000)
                }
            }
        }
    }

    override fun deactivate() {
        super.deactivate()

        chargingLazy.value.scheduleDataLiveData.removeObserver(chargingObserver)

        observeJob?.cancel()
        observeJob = null

        timerJob?.cancel()
        timerJob = null
    }

    fun handleBack() {
        // viewModelScope runs on the main dispatcher, which setValue requires.
        viewModelScope.launch {
            observeJob?.cancel()
            observeJob = null

            timerJob?.cancel()
            timerJob = null

            chargingStateLiveData.setValue(NavigationEvent.BACK)
        }
    }

    fun updateTimerDisplay() {
        val nowTime = System.currentTimeMillis()

        // A start 5 s in the future gives a negative difference and shows the placeholder.
        if (sessionStartTime != 0L && nowTime - sessionStartTime >= 0) {
            val timeValue = sessionStartTime.formatElapsedTime()
            timeLabel.set(timeValue)
        } else {
            timeLabel.set("--:--")
        }

        // A null state leaves every state-dependent field at its last value.
        chargingState?.let { state ->
            chargingStateObservable.set(state)

            suspendedVisible.set(state in arrayOf(CHARGING_AWAITING, SUSPENDED_EVSE))

            statusText.set(
                when (state) {
                    // The description gets the local hour of day (0–23) of the session start, e.g.
                    // 14 for a 14:30 start. Every other state, CHARGING_AWAITING included, gets
                    // the waiting text.
                    SUSPENDED_EVSE -> {
                        val calendar = GregorianCalendar().apply {
                            timeInMillis = sessionStartTime
                        }

                        contextLazy.value.getString(
                            R.string.charge_flow_suspended_evse_description,
                            calendar.get(Calendar.HOUR_OF_DAY)
                        )
                    }

                    else -> {
                        contextLazy.value.getString(R.string.charge_flow_waiting_description)
                    }
                }
            )

            // With CHARGING_AWAITING, both this and suspendedVisible are true.
            chargingVisible.set(state == CHARGING_AWAITING)
        }
    }
}
