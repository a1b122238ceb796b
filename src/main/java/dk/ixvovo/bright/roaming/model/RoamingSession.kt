/*
 * Models a charging session whose progress fields may all be null, adding derived views. These are
 * a start time, an elapsed-time label measured against the current clock on each read, and a
 * charging flag taken from the state.
 */
package dk.ixvovo.bright.roaming.model

import java.util.Date
import kotlin.math.max

data class RoamingSession(
    val sessionId: String,
    val evseId: String?,
    val state: RoamingSessionState?,
    val estimatedPrice: Double?,
    val currency: String?,
    val kiloWattHours: Double?,
    val sessionStart: Date,
    val sessionEnd: Date?,
    val chargingStart: Date?,
    val chargingEnd: Date?,
    val priceInfo: RoamingPrice?,
) {
    /**
     * Uses the session start until a charging start is present.
     */
    val started: Date get() = chargingStart ?: sessionStart

    val timeElapsedString: String get() {
        // Clamped at zero, so a start time later than the device clock shows 00:00 rather than
        // negative parts.
        val millis = max(Date().time - started.time, 0L)
        val hours = millis/(1000*60*60)
        val minutes = (millis/(1000*60))%60
        val seconds = (millis/1000)%60
        val twoDigits = "%02d"
        // Hours appear only once a full hour has passed: 3725000 ms gives 01:02:05, while 125000
        // ms gives 02:05.
        return if (hours > 0) "${twoDigits.format(hours)}:${twoDigits.format(minutes)}:${twoDigits.format(seconds)}" else
            "${twoDigits.format(minutes)}:${twoDigits.format(seconds)}"
    }

    val isCharging: Boolean get()  {
        // CREATED counts as charging too, and a null state counts as not charging.
        return state in listOf(RoamingSessionState.STARTED, RoamingSessionState.CREATED)
    }
}
