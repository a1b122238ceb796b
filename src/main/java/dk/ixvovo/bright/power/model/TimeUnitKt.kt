/*
 * Turns a TimeUnit into the current period's index as a string, read from a default-zone calendar.
 */
package dk.ixvovo.bright.power.model

import java.util.Calendar
import java.util.GregorianCalendar

fun getCurrentIdFromTimeUnit(unit: TimeUnit) = GregorianCalendar().let {
    when(unit) {
        TimeUnit.DAY -> it.get(Calendar.HOUR_OF_DAY)
        // DAY_OF_MONTH starts at 1, so the 15th gives "14"; HOUR_OF_DAY and MONTH already start at
        // 0.
        TimeUnit.MONTH -> it.get(Calendar.DAY_OF_MONTH) - 1
        TimeUnit.YEAR -> it.get(Calendar.MONTH)
    }.toString()
}
