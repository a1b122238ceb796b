/*
 * Looks up one roaming session for the signed-in customer and maps it to a RoamingSession. A
 * missing customer id, a non-success ApiResult, a false status or null data all end in null.
 */
package app.roaming

import api.ApiResult
import dk.ixvovo.bright.roaming.model.RoamingSession
import dk.ixvovo.bright.roaming.model.toRoamingSession
import logging.AppLogger

class GetSessionStatusCoroutine(private val manager: RoamingSessionManager, private val sessionId: String) {
    suspend fun invoke(): RoamingSession? {
        val customerId = manager.remoteSessionApi.getCustomerId() ?: return null

        when (val result = manager.sessionStore.getSession(customerId, sessionId)) {
            is ApiResult.ApiSuccess -> {
                result.body.apply {
                    if (status) {
                        // A true status with null data falls through to the final null and writes
                        // no log line.
                        data?.let {
                            return it.toRoamingSession()
                        }
                    } else {
                        AppLogger.logger.debug("Error: ${result.body.statusMessage}")
                    }
                }
            }
            else -> {
                AppLogger.logger.debug("getSessionStatus Error: $result")
            }
        }
        return null
    }
}
