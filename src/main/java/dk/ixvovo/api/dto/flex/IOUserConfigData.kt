/*
 * Groups status, address, departure time, desired range and configured effect; only
 * preheatInMinutes may be null.
 */
package dk.ixvovo.api.dto.flex

data class IOUserConfigData(
    val status: IOUserConfigStatus,
    val address: IOChargeBoxAddress,
    val departureTime: IODepartureTime,
    val desiredRange: IODesiredRange,
    val configuredEffect: IOConfiguredEffect,
    val preheatInMinutes: Int?,
)
