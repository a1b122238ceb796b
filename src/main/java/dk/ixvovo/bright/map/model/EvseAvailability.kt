/*
 * Wraps one EVSE's availability state, tagged with its EVSE and location ids, with derived checks
 * for available and out-of-service.
 */
package dk.ixvovo.bright.map.model

data class EvseAvailability(
    val evseId: String,
    val locationId: String,
    val availabilityState: AvailabilityState
) {
    val isAvailable: Boolean
        get() = availabilityState == AvailabilityState.Available

    /**
     * Only OutOfOrder and Removed count as out of service; any other state, Available included,
     * yields false.
     */
    val isOutOfService: Boolean
        get() = availabilityState in arrayOf(AvailabilityState.OutOfOrder, AvailabilityState.Removed)
}
