/*
 * Bundles a departure time, a desired range and a phase count, each in its own wrapper type.
 */
package dk.ixvovo.api.dto.flex

data class IOConfigMigrateData(
    val departureTime: IODepartureTime,
    val desiredRange: IORange,
    val configuredEffect: IOConfiguredEffect
) {
    /**
     * Builds the wrappers from plain values, e.g. ("07:00", 300, 3) becomes
     * IODepartureTime("07:00"), IORange(300), IOConfiguredEffect(3).
     */
    constructor(
        departureTime: String,
        desiredRange: Int,
        phaseCount: Int
    ) : this(IODepartureTime(departureTime), IORange(desiredRange), IOConfiguredEffect(phaseCount))
}
