/*
 * Asks the charging API to stop the remote session for the stored sessionId with the user's token.
 * It logs a "charging_stopped" analytics event with the POI, connector and charge point ids only
 * when that call succeeds and the session is found locally. A failed stop is not reported
 * anywhere.
 */
package app.charging.station

import api.ApiResult
import androidx.core.os.bundleOf

suspend fun StationRepository.notifyStationCancel() {

    // A missing token or sessionId yields UnknownError, which falls into the silent else branch
    // below.
    val stop = sessionManager.authenticationManager.userToken?.let { userToken ->
        sessionId?.let { sessionId ->
            sessionManager.chargingApi.stopRemoteSession(
                userToken = userToken,
                sessionId = sessionId
            )
        } ?: ApiResult.UnknownError(Throwable("No session"))
    } ?: ApiResult.UnknownError(Throwable("No userToken"))

    val session = sessionId?.let { sessionManager.getSession(it) }

    when (stop) {
        is ApiResult.ApiSuccess -> {
            if (session != null) {
                val poiId = mapRepository.getPoiIdForChargePoint(session.chargePointId)
                val firebaseAnalytics = analyticsManager.firebaseAnalytics
                val params = bundleOf("poi_id" to poiId, "connector_id" to session.connectorId).also {
                    it.putString("chargepoint_id", session.chargePointId)
                }
                firebaseAnalytics.analytics.logEvent("charging_stopped", params)
            }

        }

        else -> {

        }
    }
}
