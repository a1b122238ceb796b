package app.charging.station

import api.ApiResult
import androidx.core.os.bundleOf
import dk.ixvovo.api.dto.charging.SessionAbortBody

suspend fun StationRepository.notifyStationAbort() {

    // A missing user token or sessionId gives an UnknownError instead of a request. The abort
    // result is never inspected.
    val abort = sessionManager.authenticationManager.userToken?.let { userToken ->
        val body = sessionId?.let { sessionId ->
            SessionAbortBody(sessionId = sessionId)
        } ?: return@let ApiResult.UnknownError(Throwable("No session"))

        return@let sessionManager.chargingApi.abortSession(
            userToken = userToken,
            body = body
        )
    } ?: ApiResult.UnknownError(Throwable("No userToken"))

    // The aborted event is logged whenever the session is found, whatever the abort outcome.
    val session = sessionId?.let { sessionManager.getSession(it) }
    if (session != null) {
        val poiId = mapRepository.getPoiIdForChargePoint(session.chargePointId)
        val firebaseAnalytics = analyticsManager.firebaseAnalytics
        val params = bundleOf("poi_id" to poiId, "connector_id" to session.connectorId).also {
            it.putString("chargepoint_id", session.chargePointId)
        }
        firebaseAnalytics.analytics.logEvent("charging_aborted", params)
    }

}
