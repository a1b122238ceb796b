/*
 * Fetches one session from the charging API and converts it to a SessionInfo. It returns null if
 * there is no user token, the call fails, the body reports failure, or the body has no data. A
 * failed body status is also logged and recorded to Crashlytics. API state strings are mapped to
 * Session values, and an unrecognised string gives a null state.
 */
package app.session

import api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dk.ixvovo.api.dto.charging.SessionResponse
import dk.ixvovo.bright.session.CleverApiException
import dk.ixvovo.bright.session.SessionManager
import java.util.Date
import timber.log.Timber

suspend fun SessionManager.getSessionStatus(sessionId: String, unlockConnector: Boolean): SessionInfo? {
    val userToken = (this.authenticationManager.userToken ?: return null)

    val response = chargingV2Api.getSession(userToken, sessionId, unlockConnector)
    if (response !is ApiResult.ApiSuccess) {
        Timber.d("getSessionStatus Error: $response")
        return null
    }

    if (!response.body.status) {
        Timber.d("Error: ${response.body.statusMessage}")
        FirebaseCrashlytics.getInstance().recordException(CleverApiException(response.body.statusMessage))
        return null
    }

    val sessionInfo: SessionResponse = response.body.data ?: return null
    // When unlocking a running session, lastUpdate and transactionId come from the earliest
    // Running event that has both a timestamp and a transaction id. With no such event, lastUpdate
    // is the current time and transactionId is null. In every other case both are copied from the
    // locally stored session, or are null if there is none.
    val (lastUpdate, transactionId) = if (unlockConnector && sessionInfo.state == "Running") {
        val runningEvent = sessionInfo.events
            ?.filter { it.state == "Running" && it.timestamp != null && it.data.transactionId != null }
            ?.minByOrNull {
                // The filter above keeps only events with a timestamp, so this cannot be null.
                it.timestamp!!
            }
        (runningEvent?.timestamp ?: Date()) to runningEvent?.data?.transactionId
    } else {
        val currentSession = getSession(sessionInfo.sessionId)
        currentSession?.lastUpdate to currentSession?.transactionId
    }

    val state: Session? = when (sessionInfo.state) {
        "Created" -> Session.CREATED
        "Running" -> Session.CHARGING_RUNNING
        "Stopped" -> Session.STOPPED
        "Unlocked" -> Session.CHARGING_FINISHED
        "Aborted" -> Session.STOPPED
        "Starting" -> Session.STARTED
        "Stopping" -> Session.STOP_REQUESTED
        "Validating" -> Session.START_ACCEPTED
        else -> null
    }
    return with(sessionInfo) {
        SessionInfo(
            sessionId = sessionInfo.sessionId,
            transactionId = transactionId,
            chargePointIdentity = chargePointIdentity,
            connectorIdentity = connectorIdentity,
            state = state,
            consumptionKwh = consumptionKwH,
            kwhPrice = kwHPrice,
            price = price,
            idTag = idTag,
            lastUpdate = lastUpdate,
            sessionStart = sessionInfo.lastUpdate
        )
    }
}
