/*
 * Applies one EVSE availability change to a location and publishes the result. When the repository
 * returns null, nothing is emitted.
 */
package app.location

import dk.ixvovo.bright.map.model.EvseAvailability
import dk.ixvovo.bright.map.model.Location

class UpdateAvailabilityForEvse(
    private val repository: MapRepository,
    private val availability: EvseAvailability,
    private val location: Location
) {

    suspend fun run() {
        val updatedLocation =
            repository.updateEvseAvailability(availability, location) ?: return

        repository.emitPoiUpdate(listOf(updatedLocation))
    }
}
