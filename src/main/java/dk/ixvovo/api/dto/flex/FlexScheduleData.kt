/*
 * Pairs a charge point identity with its required, non-null weekly charging schedule.
 */
package dk.ixvovo.api.dto.flex

data class FlexScheduleData(
    val chargePointIdentity: String,
    val weeklySchedule: ChargingSchedule
)
