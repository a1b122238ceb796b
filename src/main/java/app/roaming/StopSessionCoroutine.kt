/*
 * Asks the server to stop a roaming session. It returns true only when the call succeeds with a
 * true status, and in that case it logs a charge-stopped analytics event.
 */
package app.roaming

import api.ApiResult
import logging.AppLogger

class StopSessionCoroutine(
    private val manager: RoamingSessionManager,
    private val sessionId: String
) {
    suspend operator fun invoke(): Boolean {
        val customerId = manager.remoteSessionApi.getCustomerId() ?: return false

        // The EVSE id is read before the stop call so the analytics event can name it. It is null
        // when the manager has no such session.
        val evseId = manager.getSession(sessionId)?.evseId
        when (val result = manager.sessionStore.stopSession(customerId, sessionId)) {
            is ApiResult.ApiSuccess -> {
                result.body.apply {
                    if (status) {
                        manager.analytics.logChargeStopped(evse = evseId)
                        return true
                    } else {
                        AppLogger.logger.debug("Roaming stop session unsuccessful: ${result.body.statusMessage}")
                    }
                }
            }
            else -> {
                AppLogger.logger.debug("Roaming stop session error: $result")
            }
        }
        return false
    }

}
