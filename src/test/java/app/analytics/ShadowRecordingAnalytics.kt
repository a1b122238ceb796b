package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in at the edge of the analytics library: its events go to the analytics service, which
 * does not run here, so the events the app logs are kept in [events] (and its user id in [userId]) for the tests to read.
 */
@Implements(FirebaseAnalytics::class, isInAndroidSdk = false)
class ShadowRecordingAnalytics {

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params?.let { bundle -> bundle.keySet().associateWith { bundle.get(it) } }.orEmpty()
    }

    @Implementation
    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        /** Each event's name and parameters, in the order logged. */
        val events: MutableList<Pair<String, Map<String, Any?>>> = java.util.Collections.synchronizedList(mutableListOf())

        /** The user id the app last gave the analytics service. */
        @Volatile
        var userId: String? = null
    }
}
