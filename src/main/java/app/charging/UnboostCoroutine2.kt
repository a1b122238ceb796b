/*
 * Asks the server to stop a boost on one connector and reduces the reply to an ApiOutcome: Success
 * only when status is true and data is ACCEPTED, Empty on a network error, and Missing for an
 * absent user token, a false status, null or REJECTED data, or any other result.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.smart_charging.SmartChargingAcceptState

suspend fun IOManager.unboost(chargeBoxId: String, connectorId: Int): ApiOutcome =
        authManager.userToken?.let { token ->
            when (val r = ioApiV4.stopBoost(token, chargeBoxId, connectorId)) {
                is ApiResult.ApiSuccess -> {
                    when {
                        !r.body.status -> ApiOutcome.Missing
                        else -> when (r.body.data) {
                            null -> ApiOutcome.Missing
                            SmartChargingAcceptState.ACCEPTED -> ApiOutcome.Success()
                            SmartChargingAcceptState.REJECTED -> ApiOutcome.Missing
                        }
                    }
                }
                is ApiResult.NetworkError -> ApiOutcome.Empty
                else -> ApiOutcome.Missing
            }
        } ?: ApiOutcome.Missing
