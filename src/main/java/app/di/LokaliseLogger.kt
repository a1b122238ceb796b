/*
 * Lokalise SDK callback that only logs. Successful updates and "no update needed" are logged at
 * debug level, and failed updates at error level with the error text; the version numbers are not
 * logged.
 */
package app.di

import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseUpdateError
import logging.AppLogger

class LokaliseLogger : LokaliseCallback {
    override fun onUpdated(oldVersion: Long, newVersion: Long) {
        AppLogger.debug("Lokalise onUpdated")
    }

    override fun onUpdateFailed(error: LokaliseUpdateError) {
        AppLogger.error("Lokalise onUpdateFailed: $error")
    }

    override fun onUpdateNotNeeded() {
        AppLogger.debug("Lokalise onUpdateNotNeeded")
    }
}
