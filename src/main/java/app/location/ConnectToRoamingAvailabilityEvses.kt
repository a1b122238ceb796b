/*
 * Subscribes to per-EVSE availability for one location: each EVSE key of the cached location gets
 * its own Realtime Database path, collected in a child coroutine under roamingJob. The repository
 * fields selectedLocation and roamingJob record which location is being listened to, so a repeat
 * call for the same location returns early. Each decoded update goes through
 * UpdateAvailabilityForEvse.
 */
package app.location

import app.config.DataEvent
import app.config.SnapshotStream
import dk.ixvovo.bright.core.firebase.model.DbAvailability
import dk.ixvovo.bright.map.model.Location
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class ConnectToRoamingAvailabilityEvses(
    private val scope: CoroutineScope,
    private val location: Location,
    private val repository: MapRepository
) {
    suspend fun connect() {
        // Already listening to this location
        if (location.id == repository.selectedLocation?.id && repository.roamingJob != null) return

        AppLogger.log("connectToRoamingAvailabilityEvses: ${location.id}")
        // Cleared before any early return, so a location missing from locationsById leaves nothing
        // selected and no job running.
        repository.selectedLocation = null
        repository.roamingJob?.cancel()
        repository.roamingJob = null
        val cachedLocation = repository.locationsById[location.id] ?: return

        val firebase = FirebaseDatabase.getInstance()
        val refs = cachedLocation.evses.keys.map {
            AppLogger.log("Create roaming ref for evse $it")
            val evseConfigPath = "prod/availability/V1/hubject/$it"
            firebase.getReference(evseConfigPath)
        }


        // With no EVSEs, selectedLocation stays null, so a later call for the same location tries
        // again.
        if (refs.isNotEmpty()) {
            AppLogger.log("Connecting to refs")
            repository.selectedLocation = location
            // Cancelling roamingJob also cancels the per-ref child launches, since they run in its
            // scope.
            repository.roamingJob = scope.launch(Dispatchers.Default) {
                refs.forEach {
                    launch(Dispatchers.Default) {
                        callbackFlow<DataEvent> { SnapshotStream(it).invoke(this) }.collect {
                            AppLogger.log("Roaming Data Event")
                            val dbAvailability = it.snapshot.getValue(object : GenericTypeIndicator<DbAvailability>() {})
                            // Events whose snapshot yields null are skipped.
                            if (dbAvailability != null) {
                                AppLogger.log("Roaming Availability Update")
                                val evseAvailability = dbAvailability.toEvseAvailability()
                                // isSelected is recomputed on each event from
                                // selectedLocationIdLive, so it follows the current selection.
                                val updatedLocation = cachedLocation.copy(
                                    isSelected = repository.selectedLocationIdLive.value == cachedLocation.id
                                )
                                withContext(Dispatchers.Default) {
                                    UpdateAvailabilityForEvse(repository, evseAvailability, updatedLocation).run()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
