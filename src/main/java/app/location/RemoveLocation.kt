/*
 * Removes one location from the repository's in-memory maps, the published list and the local
 * database, then announces its id on the removal channel.
 */
package app.location

import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.flow.update

internal class RemoveLocation(
    private val repository: MapRepository,
    private val location: Location
) {
    suspend fun run() {
        repository.locationsById.remove(location.id)
        // Each EVSE also has entries keyed by its EVSE id and its charge point id, so those are
        // dropped too.
        location.evses.values.forEach {
            repository.locationsByEvseId.remove(it.evseId)
            repository.poiDataByChargePoint.remove(it.chargePointId)
        }
        repository.locationsFlow.update { it.filter { poi -> poi.id != location.id } }
        repository.appDatabase.locationDao().remove(location.id)
        repository.poiRemovalChannel.emit(location.id)
    }
}
