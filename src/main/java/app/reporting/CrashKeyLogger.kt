package app.reporting

import crash.CrashReporter

/**
 * Sets custom keys in Crashlytics.
 */
class CrashKeyLogger(private val crashlytics: CrashReporter) {
    /**
     * Each call passes one key and its string value straight to the reporter.
     */
    fun setCustomKey(key: String, value: String) {
        crashlytics.instance.setCustomKey(key, value)
    }
}
