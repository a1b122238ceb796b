/*
 * Starts a charging session for a connector with an ID token, then marks the new session id as
 * pending and adds it to the session map as CREATED. Without a user token it returns an
 * unknown-error result and never calls the API. The API result is returned unchanged in every
 * case, so callers also see failures.
 */
package app.session

import api.ApiResult
import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.charging.CreateSessionSessionIdData
import dk.ixvovo.api.dto.charging.CreateSubscriptionSessionBody
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun SessionManager.createIdTokenSession(
    chargePointId: String,
    connectorId: String,
    idToken: String
): ApiResult<ApiData<CreateSessionSessionIdData?>, Error> {
    val userToken = this.authenticationManager.userToken ?: return ApiResult.UnknownError(Throwable("No userToken"))
    val createSubscriptionSessionBody = CreateSubscriptionSessionBody(chargePointId, connectorId, idToken)

    val createSessionResponse =
        chargingV2Api.createSubscriptionSession(userToken, createSubscriptionSessionBody)
    when (createSessionResponse) {
        is ApiResult.ApiSuccess -> {
            val sessionId = createSessionResponse.body.data?.sessionId
            // Only a success whose status is true and whose id is non-null changes state; any
            // other success is returned without tracking.
            if (createSessionResponse.body.status && sessionId != null) {
                pendingKeys += sessionId
                // The map is replaced by a copy holding the new entry, and the assignment is done
                // on the main dispatcher.
                withContext(Dispatchers.Main) {
                    sessionsLiveData.value = sessions.value.orEmpty() + (sessionId to Session.CREATED)

                }
            }
        }
        else -> {
            Timber.d("createIdTokenSession error: $createSessionResponse")
        }
    }
    return createSessionResponse
}
