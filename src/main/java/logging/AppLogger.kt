/*
 * Sends all app logging to android.util.Log under one fixed tag; every alias below funnels into d,
 * i, e or warn, and a null message is logged as an empty string.
 */
package logging

import android.util.Log

/** The app's log, one object for all its callers; reached also as AppLogger.logger / AppLogger.instance. */
object AppLogger {
    private const val TAG = "App"

    @JvmField val logger: AppLogger = this
    @JvmField val instance: AppLogger = this

    /**
     * JvmOverloads gives Java callers a one-argument form; with a null throwable only the message
     * is logged.
     */
    @JvmStatic @JvmOverloads fun d(message: String?, throwable: Throwable? = null) { Log.d(TAG, message.orEmpty(), throwable) }
    @JvmStatic @JvmOverloads fun e(message: String?, throwable: Throwable? = null) { Log.e(TAG, message.orEmpty(), throwable) }
    @JvmStatic @JvmOverloads fun i(message: String?, throwable: Throwable? = null) { Log.i(TAG, message.orEmpty(), throwable) }
    /**
     * s logs at info level, not at debug level.
     */
    @JvmStatic fun s(message: String?) = i(message)
    @JvmStatic fun log(message: String?) = d(message)
    @JvmStatic fun debug(message: String?) = d(message)
    @JvmStatic fun info(message: String?) = i(message)
    @JvmStatic fun warn(message: String?) { Log.w(TAG, message.orEmpty()) }
    @JvmStatic @JvmOverloads fun error(message: String?, throwable: Throwable? = null) = e(message, throwable)
    /**
     * Uses the throwable's own message; a null throwable logs an empty message with no stack
     * trace.
     */
    @JvmStatic fun error(throwable: Throwable?) = e(throwable?.message, throwable)
    @JvmStatic fun logError(message: String?, throwable: Throwable?) = e(message, throwable)
    @JvmStatic fun logException(throwable: Throwable?) = error(throwable)
}
