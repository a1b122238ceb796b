/*
 * Holds one day's start time as a string that may be null.
 */
package dk.ixvovo.api.dto.flex

data class ScheduleDay(
    val startTime: String?,
)
