/*
 * Passes each key-value pair straight to the given Crashlytics instance, without filtering or
 * buffering.
 */
package app.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sets custom keys in Crashlytics.
 */
class CrashKeyLogger(private val crashlytics: FirebaseCrashlytics) {
    fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}
