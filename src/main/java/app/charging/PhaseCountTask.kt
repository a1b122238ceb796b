/*
 * Callable task that sends one connector's configured effect, built from effectId, and maps the
 * reply to an ApiOutcome: Success with the returned phase count, Empty on a network error, Missing
 * otherwise.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IOConfiguredEffect

class PhaseCountTask(
    private val manager: IOManager,
    private val boxId: String,
    private val connectorId: Int,
    private val effectId: Int
) {
    suspend operator fun invoke(): ApiOutcome {
        // Sends the customer id rather than the user token; if there is no id, it returns Missing
        // without making a request.
        val user = manager.authManager.getCustomerId() ?: return ApiOutcome.Missing
        val effect = IOConfiguredEffect(effectId)
        return when (
            val response = manager.ioApi.setConnectorEffect(
                user,
                boxId,
                connectorId,
                effect
            )
        ) {
            is ApiResult.ApiSuccess ->
                if (response.body.status) {
                    ApiOutcome.Success(response.body.data?.phaseCount)
                } else ApiOutcome.Missing

            is ApiResult.NetworkError -> ApiOutcome.Empty
            else -> ApiOutcome.Missing
        }
    }
}
