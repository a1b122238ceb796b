/*
 * Sets the session state to CHARGING_RESTORE, then to CHARGING 100 ms later.
 */
package app.charging.station

import kotlinx.coroutines.delay

class StatusRefresh(private val repository: StationRepository) {
    suspend fun run() {
        repository.state.value = SessionState.CHARGING_RESTORE
        delay(100)
        repository.state.value = SessionState.CHARGING
    }
}
