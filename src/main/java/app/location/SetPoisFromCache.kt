/*
 * Loads cached locations from the local database into the repository's maps and published list,
 * derives per-EVSE availability from each cached EVSE state, then indexes each location.
 */
package app.location

import dk.ixvovo.bright.map.model.EvseAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

internal class SetPoisFromCache(
    private val repository: MapRepository
) {
    suspend fun run(scope: CoroutineScope) {
        val cachedLocations = repository.appDatabase.locationDao().getLocationList().orEmpty()
        val locations = cachedLocations.associate { it.id to it.toLocation() }
        // The cache is cleared in a separate coroutine after it has been read, and run does not
        // wait for that deletion to finish.
        scope.launch {
            repository.appDatabase.locationDao().deleteAll()
        }

        AppLogger.logger.log("Received POIs from cache: ${cachedLocations.size}")

        // A location with two EVSEs yields two entries, each pointing back to that location's id.
        // If an evseId repeats, the last pair wins.
        val availabilityByEvseId = locations.values.flatMap { poi ->
            poi.evses.map { (evseId, evse) ->
                evseId to EvseAvailability(evse.evseId, poi.id, evse.availabilityState)
            }
        }.associate { it }

        repository.locationsById.putAll(locations)
        repository.availabilityByEvseId.putAll(availabilityByEvseId)
        // Replaces the published list entirely rather than merging it.
        repository.locationsFlow.value = locations.values.toList()

        locations.values.forEach { repository.indexLocation(it) }
    }
}
