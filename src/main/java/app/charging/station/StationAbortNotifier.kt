package app.charging.station

import api.ApiResult
import app.core.EventBundleFactory
import dk.ixvovo.api.dto.charging.SessionAbortBody

suspend fun StationRepository.notifyStationAbort() {

    // A missing user token or sessionId gives an UnknownError instead of a request. The abort
    // result is never inspected.
    val abort = sessionManager.authenticationManager.getUserToken()?.let { userToken ->
        val body = sessionId?.let { sessionId ->
            SessionAbortBody(sessionId = sessionId)
        } ?: return@let ApiResult.UnknownError(Throwable("No session"))

        return@let sessionManager.chargingApi.abortSession(
            authorization = userToken,
            body = body
        )
    } ?: ApiResult.UnknownError(Throwable("No userToken"))

    // The aborted event is logged whenever the session is found, whatever the abort outcome.
    val session = sessionManager.getSession(sessionId)
    if (session != null) {
        val poiId = mapRepository.getPoiIdForChargePoint(session.chargePointId)
        val firebaseAnalytics = analyticsManager.firebaseAnalytics
        val params = EventBundleFactory.create(
            firebaseAnalytics,
            "poi_id",
            poiId,
            "connector_id",
            session.connectorId
        ).also {
            it.putString("chargepoint_id", session.chargePointId)
        }
        firebaseAnalytics.analytics.logEvent(params, "charging_aborted")
    }

}
