/*
 * Pairs a date with a time period and checks whether another date falls in that same period.
 */
package dk.ixvovo.bright.consumption.model

import app.consumption.isSamePeriod
import java.util.Date

data class DateState(
    val date: Date,
    val timePeriod: TimePeriod
) {
    fun isDateInTheSameTimePeriod(otherDate: Date): Boolean =
        date.isSamePeriod(otherDate, timePeriod)
}
