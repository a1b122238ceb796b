/*
 * Compares the stored last-fetch timestamp with a cutoff at 02:00 today and logs the decision
 * together with a formatted copy of that timestamp. When a fetch is due, FetchSessionsCoroutine
 * runs on the IO dispatcher and invoke suspends until it finishes.
 */
package app.di

import app.consumption.FetchSessionsCoroutine
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import util.LocaleUtils

/** Fetches the consumption history unless it was last fetched after 02:00 today. */
class FetchConsumptionHistoryCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val consumptionManager = viewModel.prefsStore
        // Only hour and minute are set, so seconds and milliseconds keep the current clock; at
        // 14:30:45 the cutoff is 02:00:45 today.
        val calendar: Calendar = GregorianCalendar().apply {
            set(Calendar.HOUR_OF_DAY, 2)
            set(Calendar.MINUTE, 0)
        }
        // Formatted only for the log line, using the app context's locale.
        val lastFetchTime = SimpleDateFormat(DATE_PATTERN, LocaleUtils.currentLocale(viewModel.appContext)).format(
            Date(consumptionManager.appPreferences.lastConsumptionFetchTime)
        )
        // A fetch made at 00:30 and checked at 01:00 counts as due, because today's 02:00 cutoff
        // still lies ahead of it.
        val shouldFetch = consumptionManager.appPreferences.lastConsumptionFetchTime <= calendar.time.time
        AppLogger.debug("shouldFetchConsumptionHistory: $shouldFetch, last fetch: $lastFetchTime")
        if (shouldFetch) {
            AppLogger.debug("fetchSessions")
            withContext(Dispatchers.IO) { FetchSessionsCoroutine(consumptionManager).run() }
        }
    }

    companion object {
        private const val DATE_PATTERN = "dd MMM yyyy HH:mm:ss"
    }
}
