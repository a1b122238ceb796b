package app.consumption

import java.util.Calendar

/**
 * Adds one month to the Calendar object
 */
object AddMonthFunction : (Calendar) -> Unit {

    override fun invoke(calendar: Calendar) {
        // Mutates the calendar in place. Calendar clamps the day, so January 31 becomes the last
        // day of February.
        calendar.add(Calendar.MONTH, 1)
    }
}
