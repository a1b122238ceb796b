package app.charging.station

import api.ApiResult
import androidx.core.os.bundleOf
import app.session.getSessionStatus
import app.session.updateSessionStatuses
import dk.ixvovo.api.dto.charging.SessionAbortBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StationRepository.notifyStationAbort() {

    // A missing user token or sessionId gives an UnknownError instead of a request. The abort
    // result itself is not inspected; the session's state is asked for afterwards.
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

    // The aborted session's state is published, so that nothing counts it as charging any more.
    val aborted = sessionId?.let { sessionManager.getSessionStatus(it, false) } ?: return
    withContext(Dispatchers.Main) {
        sessionManager.updateSessionStatuses((sessionManager.sessionInfos.value.orEmpty() + (aborted.sessionId to aborted)).values.toList())
    }

}
