/*
 * Loads consumption history from the API since the last fetch time and publishes it into the
 * manager's sessions state, with zero-kWh records dropped and the rest sorted by date. The manager
 * supplies the token, the preferences and the API, and it receives the delta flag along with the
 * list.
 */
package app.consumption

import api.ApiResult
import logging.AppLogger
import dk.ixvovo.api.dto.charging.ChargeDataRecord
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class FetchSessionsCoroutine(private val manager: ConsumptionManager) {

    /**
     * Returns null when there is no user token, without calling the API. Returns Unit once a
     * request has been made, whether or not it succeeded.
     */
    suspend fun run(): Unit? {
        val authToken = manager.authenticationManager.userToken ?: return null

        val lastFetch =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                .format(Date(manager.appPreferences.lastConsumptionFetchTime))

        val historyResponse = manager.consumptionApi.getConsumptionHistory(authToken, lastFetch)

        // State changes only on a successful call whose body status is true. Otherwise nothing is
        // updated and the response is logged.
        if (historyResponse is ApiResult.ApiSuccess && historyResponse.body.status) {
            val consumptionHistory = historyResponse.body.data
            manager.lastFlag = consumptionHistory?.isDelta

            // Get all history points, providing default if not set
            manager.sessionsState.value = (consumptionHistory?.consumptionRecords ?: listOf())
                .filter {
                    // Drops records with exactly zero kWh and keeps those whose kWh is unknown.
                    val cand = it.kWh
                    cand == null || cand != 0.0
                }
                .sortedWith(
                    RecordDateComparator()
                )

            // Set last acquired
            manager.appPreferences.lastConsumptionFetchTimestamp = Date().time.toString()
        } else {
            AppLogger.e("getConsumptionHistory Error: $historyResponse")
        }
        return Unit
    }

    /**
     * Sorts records by date ascending; compareValues places null dates first.
     */
    class RecordDateComparator : Comparator<ChargeDataRecord> {
        override fun compare(oA: ChargeDataRecord, oB: ChargeDataRecord): Int {
            return compareValues(oA.date, oB.date)
        }
    }
}
