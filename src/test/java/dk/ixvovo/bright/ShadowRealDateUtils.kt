package dk.ixvovo.bright

import android.text.format.DateUtils
import java.time.Instant
import java.time.ZoneId
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * DateUtils.isToday on the JVM's clock. Inside DateUtils Robolectric answers System.currentTimeMillis with its
 * scheduler's clock, not the day's, so no time was today (not even the present): the forecast's hours of today
 * were none and the car profile's forecast graph stayed blank.
 */
@Implements(DateUtils::class)
class ShadowRealDateUtils {
    companion object {
        @JvmStatic
        @Implementation
        fun isToday(time: Long): Boolean {
            val zone = ZoneId.systemDefault()
            return Instant.ofEpochMilli(time).atZone(zone).toLocalDate() == Instant.now().atZone(zone).toLocalDate()
        }
    }
}
