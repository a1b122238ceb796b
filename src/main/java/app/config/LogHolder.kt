/*
 * Gives code in this module one shared Crashlytics instance.
 */
package app.config

internal object LogHolder {
    val logger = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
}
