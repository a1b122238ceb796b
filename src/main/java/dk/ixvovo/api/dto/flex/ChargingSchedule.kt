/*
 * Holds one optional ScheduleDay per weekday; getScheduleTimeList reads them Sunday first and uses
 * 23:00 for missing start times.
 */
package dk.ixvovo.api.dto.flex

data class ChargingSchedule(
    val monday: ScheduleDay?,
    val tuesday: ScheduleDay?,
    val wednesday: ScheduleDay?,
    val thursday: ScheduleDay?,
    val friday: ScheduleDay?,
    val saturday: ScheduleDay?,
    val sunday: ScheduleDay?
)
