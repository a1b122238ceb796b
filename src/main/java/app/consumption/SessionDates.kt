package app.consumption

import android.content.Context
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.power.model.TimeUnit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import text.capitalizeFirstLetter

/**
 * Two dates match when their period starts fall on the same calendar day. For example, under MONTH
 * any two days of one month match.
 */
fun isSamePeriod(date: Date, otherDate: Date, timePeriod: TimePeriod): Boolean {
    val cal1 = GregorianCalendar().apply { time = getPeriodStart(date, timePeriod) }
    val cal2 = GregorianCalendar().apply { time = getPeriodStart(otherDate, timePeriod) }
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
}

/** Receiver form of [isSamePeriod], as the models call it. */
@JvmName("isSamePeriodOf")
fun Date.isSamePeriod(otherDate: Date, timePeriod: TimePeriod): Boolean = isSamePeriod(this, otherDate, timePeriod)

fun getPeriodStart(date: Date, timePeriod: TimePeriod): Date {
    val cal = GregorianCalendar().apply { time = date }
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    // The time of day is zeroed first, so any period not listed below starts at midnight of the
    // given day.
    when (timePeriod) {
        TimePeriod.WEEK -> {
            // Monday is first day of week
            val dow = cal.get(Calendar.DAY_OF_WEEK) // SUNDAY=1 ... SATURDAY=7
            // Days back to Monday. Sunday gives (1 - 2 + 7) % 7 = 6, and Wednesday gives (4 - 2 +
            // 7) % 7 = 2. The +7 keeps the remainder non-negative.
            val daysToSubtract = (dow - Calendar.MONDAY + 7) % 7
            cal.add(Calendar.DAY_OF_MONTH, -daysToSubtract)
        }
        TimePeriod.MONTH -> {
            cal.set(Calendar.DAY_OF_MONTH, 1)
        }
        TimePeriod.QUARTER -> {
            val month = cal.get(Calendar.MONTH)
            // Steps back to the quarter's first month. August (7) moves back 7 % 3 = 1 month, to
            // July.
            cal.add(Calendar.MONTH, -(month % 3))
            cal.set(Calendar.DAY_OF_MONTH, 1)
        }
        TimePeriod.YEAR -> {
            cal.set(Calendar.MONTH, Calendar.JANUARY)
            cal.set(Calendar.DAY_OF_MONTH, 1)
        }
        else -> {}
    }
    return cal.time
}

/**
 * Truncate a date to the selected time unit's start (e.g. month → 1st of month, year → Jan 1st).
 */
fun truncateToUnit(date: Date, timePeriod: TimeUnit): Date {
    val cal = GregorianCalendar().apply { time = date }
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    when (timePeriod) {
        TimeUnit.DAY -> { /* already start of day */ }
        TimeUnit.MONTH -> cal.set(Calendar.DAY_OF_MONTH, 1)
        TimeUnit.YEAR -> {
            cal.set(Calendar.MONTH, Calendar.JANUARY)
            cal.set(Calendar.DAY_OF_MONTH, 1)
        }
    }
    return cal.time
}

fun getPeriodEnd(date: Date, timePeriod: TimePeriod): Date {
    val start = getPeriodStart(date, timePeriod)
    val cal = GregorianCalendar().apply { time = start }
    val dow = cal.get(Calendar.DAY_OF_WEEK)
    val daysFromMonday = (dow - Calendar.MONDAY + 7) % 7
    // Lands at midnight on the Sunday of the week that contains the period start.
    cal.add(Calendar.DAY_OF_MONTH, 6 - daysFromMonday) // end of week = Sunday
    return cal.time
}

/** Find the index of the session that contains the given date, or 0. */
fun findSessionIndex(sessions: List<SessionPeriod>, date: Date): Int {
    // Try exact period match first
    val exact = sessions.indexOfFirst { isSamePeriod(it.firstDate, date, it.timePeriod) }
    if (exact >= 0) return exact
    // If date is beyond all sessions (future), use the last one
    val last = sessions.lastOrNull()
    // A date after the last session's first date maps to the last index. An empty list, or a date
    // before it, gives 0.
    if (last != null && date.after(last.firstDate)) return sessions.lastIndex
    return 0
}

/** Format a date label for the given time unit in the locale of the context. */
fun formatTimeUnitLabel(context: Context, date: Date, timeUnit: TimeUnit): String {
    val locale = util.LocaleUtils.getLocale(context)
    val text = when (timeUnit) {
        TimeUnit.DAY -> DateFormat.getDateInstance(DateFormat.LONG).format(date)
        // Month and year labels use the resolved locale. The day label uses the default locale's
        // long format.
        TimeUnit.MONTH -> SimpleDateFormat("MMMM yyyy", locale).format(date)
        TimeUnit.YEAR -> SimpleDateFormat("yyyy", locale).format(date)
    }
    return text.capitalizeFirstLetter(locale)
}
