/*
 * Wraps a weekly charging schedule that, unlike in FlexScheduleData, may be null.
 */
package dk.ixvovo.api.dto.flex

data class FlexWeeklySchedule(val weeklySchedule: ChargingSchedule?)
