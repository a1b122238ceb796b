package app.charging2

import androidx.databinding.ObservableField
import androidx.lifecycle.asFlow
import app.config.FirebaseConnectionManager
import app.di.MainScope
import app.location.ChargeState
import app.location.MapRepository
import installations.InstallationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Date
import java.util.GregorianCalendar

/**
 * Folds connection, charge state and schedules into one SnackbarState. A later upstream change
 * overwrites whatever state was set before it.
 */
class SnackbarManager : KoinComponent {
    private val session : MapRepository       by lazy { get() }
    private val settings: InstallationManager    by lazy { get() }
    private val schedule: FirebaseConnectionManager by lazy { get() }

    private val _state = MutableStateFlow(SnackbarState.IDLE)
    private var latestState = SnackbarState.IDLE
    val state = _state

    val messageResId = ObservableField<Int>(0)
    val lastUpdated = ObservableField<Date>()

    init {
        val scope: MainScope by lazy { get() }
        scope.launch {
            // combine emits only after all three sources have emitted once. The LiveData flow
            // starts emitting only once it holds a value.
            combine(
                schedule.connectionFlow,
                session.stateFlowAlias,
                settings.scheduleDataLiveData.asFlow()


            ) { isConnected, chargeState, schedules ->
                // First occurrence should be saved, but don't save it if it's an error
                if (isConnected || lastUpdated.get() == null) {
                    val calendar = GregorianCalendar()
                    lastUpdated.set(calendar.time)
                }

                // Determine the base state based on connection
                val baseState = if (!isConnected) {
                    SnackbarState.CONNECTION_ERROR
                } else {
                    // If connected, check for scheduled sessions
                    val shouldShowCharging = schedules?.any { it.shouldShowOnMap } == true
                    // Any schedule with shouldShowOnMap overrides the live charge state. Null
                    // schedules count as none.
                    if (shouldShowCharging) {
                        SnackbarState.CHARGING
                    } else {
                        // If no schedule, fall back to current charge state
                        when (chargeState) {
                            ChargeState.IDLE -> SnackbarState.IDLE
                            ChargeState.CHARGING -> SnackbarState.CHARGING
                            ChargeState.STARTING_CHARGE -> SnackbarState.STARTING_CHARGE
                        }
                    }
                }

                baseState
            }.collect {
                logging.AppLogger.d("Snackbar state updated to: $it")
                latestState = it
                _state.value = it
            }
        }
    }

    /**
     * Shows ERROR for dismissTimeout milliseconds, then restores the latest combined state. A combine
     * emission during the wait replaces ERROR, and the latest combined state is set afterwards.
     */
    suspend fun showErrorSnackBar(messageRes: Int, dismissTimeout: Long) {
        // Set before the state so collectors reacting to ERROR read the new message.
        messageResId.set(messageRes)
        _state.value = SnackbarState.ERROR
        delay(dismissTimeout)
        _state.value = latestState
    }
}
