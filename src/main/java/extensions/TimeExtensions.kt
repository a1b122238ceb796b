package extensions

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Time passed since this epoch-millisecond instant as hours and minutes, e.g. "01:05".
 * A future instant counts as no time passed.
 */
fun Long.formatElapsedTime(now: Long = System.currentTimeMillis()): String {
    val elapsed = maxOf(0L, now - this)
    val hours = TimeUnit.MILLISECONDS.toHours(elapsed)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60
    return String.format(Locale.ROOT, "%02d:%02d", hours, minutes)
}
