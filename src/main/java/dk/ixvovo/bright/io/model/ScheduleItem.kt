/*
 * Describes one schedule slot and works out how long it lasts.
 */
package dk.ixvovo.bright.io.model

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class ScheduleItem(
        val startTime: Date,
        val durationSeconds: Long?,
        val charging: Boolean
) {
    /**
     * Uses durationSeconds when set; otherwise counts seconds to the next HH:mm departureTime in
     * the default time zone, or 0 if unparsable.
     */
    fun getActualDurationSeconds(departureTime: String): Long {
        when {
            durationSeconds != null -> return durationSeconds
        }
        val timeSplit = departureTime.split(":")
        val hour: Int = timeSplit.getOrNull(0)?.toIntOrNull() ?: return 0
        val minute: Int = timeSplit.getOrNull(1)?.toIntOrNull() ?: return 0
        val newDate = GregorianCalendar()
        newDate.time = startTime
        newDate.set(Calendar.HOUR_OF_DAY, hour)
        newDate.set(Calendar.MINUTE, minute)
        // E.g. start 22:00, departure 06:30 falls earlier that day, so it moves ahead a day:
        // 30600.
        if (newDate.timeInMillis < startTime.time)
            newDate.add(Calendar.DAY_OF_MONTH, 1)
        return (newDate.timeInMillis - startTime.time) / 1000
    }
}
