/*
 * Callable task that turns preheating on or off for one connector through the manager's ioApiV4.
 * Any successful reply gives Success with no body, a network error gives Empty, and anything else
 * or a missing customer id gives Missing.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult

class PreheatingUpdateTask(
    private val manager: IOManager,
    private val boxId: String,
    private val connectorId: Int,
    private val enabled: Boolean
) {
    suspend operator fun invoke(): ApiOutcome {
        val user = manager.authManager.getCustomerId() ?: return ApiOutcome.Missing
        return when (
            val response = manager.ioApiV4.setPreheat(
                user,
                boxId,
                connectorId,
                enabled
            )
        ) {
            is ApiResult.ApiSuccess -> ApiOutcome.Success()
            is ApiResult.NetworkError -> ApiOutcome.Empty
            else -> ApiOutcome.Missing
        }
    }
}
