/*
 * Holds an EVSE status record read from the database as strings, with defaults on every field, and
 * turns it into the app's EvseAvailability model.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.EvseAvailability

data class DbAvailability(
    val evseId: String = "",
    val locationId: String = "",
    val status: String = "",
    val timestamp: String = ""
) {
    /**
     * Parsed again on each access from the raw status string; how unknown status values are
     * handled is up to AvailabilityState.parse.
     */
    private val availabilityState
        get() = AvailabilityState.parse(status)

    /**
     * Copies both ids unchanged and replaces the raw status with its parsed state; the timestamp
     * is not carried over.
     */
    fun toEvseAvailability() = EvseAvailability(
        evseId = evseId,
        locationId = locationId,
        availabilityState = availabilityState
    )
}
