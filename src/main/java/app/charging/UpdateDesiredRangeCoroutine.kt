/*
 * Sends a desired range for one connector the same way: a true status gives Success wrapping the
 * range the server returns, possibly null, a network error gives Empty, and a false status, other
 * results or a missing token give Missing.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IORange

suspend fun IOManager.updateDesiredRange(chargeBoxId: String, connectorId: Int, desiredRange: Int): ApiOutcome = authManager.userToken?.let { token ->
    when (val r = ioApi.setConnectorRange(token, chargeBoxId, connectorId, IORange(desiredRange))) {
        is ApiResult.ApiSuccess -> {
            when {
                r.body.status -> {
                    val desiredRange = r.body.data
                    ApiOutcome.Success(desiredRange?.desiredRange)
                }
                else -> ApiOutcome.Missing
            }
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
} ?: ApiOutcome.Missing
