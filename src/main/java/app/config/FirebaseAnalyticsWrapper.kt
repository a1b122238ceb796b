package app.config

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the Firebase Analytics instance for the application context.
 */
class FirebaseAnalyticsWrapper(applicationContext: Context) {

    // Single shared Firebase Analytics instance
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
}
