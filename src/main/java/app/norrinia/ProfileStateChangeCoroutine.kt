/*
 * Refreshes the signed-in customer's charging sessions and then their active roaming sessions, all
 * on the IO dispatcher. Nothing runs without an authenticated customer id. The charging step
 * searches sessions for the profile's customer id, records their ids as pending on the session
 * manager, fetches every status in parallel and applies the non-null results on the main thread.
 * The roaming step starts only after the charging step finishes, converting each active session
 * and handing it to the roaming session manager. A failed API result in either step is logged and
 * does not prevent the other step.
 */
package app.norrinia

import api.ApiResult
import logging.AppLogger
import dk.ixvovo.api.dto.charging.SearchSessionRequest
import dk.ixvovo.bright.core.firebase.notifications.NorriNiaService
import dk.ixvovo.bright.roaming.model.toRoamingSession
import app.session.getSessionStatus
import app.session.updateSessionStatuses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ProfileStateChangeCoroutine(private val service: NorriNiaService) {
    suspend fun handleProfileStateChange() {
        withContext(Dispatchers.IO) {
            val customerId = service.authenticationManager.getCustomerId() ?: return@withContext

            //update charging
            withContext(Dispatchers.IO) {
                // This labelled return leaves only the inner charging block, so a missing profile
                // customer id skips charging while roaming still runs.
                val profileCustomerId = service.profileManager.customerId ?: return@withContext
                val customerService = service.chargingSessionApi
                // The authenticated customer id goes in the call itself, while the profile's
                // customer id, converted to Int, goes in the request body.
                val response = customerService.searchSessions(
                    customerId,
                    SearchSessionRequest(profileCustomerId.toInt(), true)
                )
                if (response !is ApiResult.ApiSuccess) {
                    AppLogger.instance.error("getLatestSession Error: $response")
                } else {
                    // A false status leaves the session manager untouched and, unlike the roaming
                    // branch, logs nothing.
                    if (response.body.status) {
                        val liveLoadingLocation = service.sessionManager

                        // Sessions without an id are dropped; null data gives an empty set, which
                        // still replaces the previous pending keys and leads to an update with an
                        // empty list.
                        val keys = response.body.data?.mapNotNull { it.sessionId } ?: emptyList()
                        liveLoadingLocation.pendingKeys = keys.toSet()

                        // Launch parallel requests
                        val deferredResponses = keys.map { sessionId ->
                            async {
                                // Each async runs in the enclosing IO scope, so all status
                                // requests are in flight at once and awaitAll keeps their results
                                // in key order.
                                liveLoadingLocation.getSessionStatus(sessionId, true)
                            }
                        }

                        // Wait for all calls to complete
                        val results = deferredResponses.awaitAll().filterNotNull()

                        // Only non-null statuses reach the update, so three keys with one null
                        // status apply two results.
                        withContext(Dispatchers.Main) {
                            liveLoadingLocation.updateSessionStatuses(results)
                        }
                    }
                }
            }
            //update roaming
            withContext(Dispatchers.IO) {
                val roamingResponse = service.roamingSessionApi.getActiveSessions(customerId)
                if (roamingResponse !is ApiResult.ApiSuccess) {
                    AppLogger.instance.error("searchActiveSessionIds Error: $roamingResponse")
                } else {
                    if (roamingResponse.body.status) {
                        // Null data updates nothing; otherwise sessions are applied one at a time
                        // in response order.
                        roamingResponse.body.data?.map { it.toRoamingSession() }?.let {
                            for (session in it) {
                                service.roamingSessionManager.updateWithNewSession(session)
                            }
                        }
                    } else {
                        AppLogger.instance.error("searchActiveSessionIds Error: ${roamingResponse.body.statusMessage}")
                    }
                }
            }
        }
    }
}
