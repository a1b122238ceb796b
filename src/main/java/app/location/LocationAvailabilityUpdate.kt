/*
 * Writes the location into the local database on a coroutine of the given scope and returns its
 * Job; a location whose toCachedLocation yields null is not stored.
 */
package app.location

import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationAvailabilityUpdate(
    private val scope: CoroutineScope,
    private val location: Location,
    private val repository: MapRepository
) {

    fun run(): Job = scope.launch {
        location.toCachedLocation()?.let {
            repository.appDatabase.locationDao().insert(it)
        }
    }
}
