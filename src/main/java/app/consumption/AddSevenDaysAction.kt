/*
 * Moves a given Calendar forward by seven days, changing it in place.
 */
package app.consumption

import java.util.Calendar

object AddSevenDaysAction : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        calendar.add(Calendar.DATE, 7)
    }
}
