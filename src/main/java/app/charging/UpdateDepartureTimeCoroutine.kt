/*
 * Sends a new departure time for one connector with the user token; a true status gives Success
 * carrying the time the server returns, or null when the body has no data, a network error gives
 * Empty, and anything else, including no token, gives Missing.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IODepartureTime

suspend fun IOManager.updateDepartureTime(chargeBoxId: String, connectorId: Int, departureTime: String): ApiOutcome = authManager.userToken?.let { token ->
    when (val r = ioApi.setConnectorSchedule(token, chargeBoxId, connectorId, IODepartureTime(departureTime))) {
        is ApiResult.ApiSuccess -> {
            when {
                r.body.status -> {
                    val savedDeparture = r.body.data
                    ApiOutcome.Success(savedDeparture?.time)
                }
                else -> ApiOutcome.Missing
            }
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
} ?: ApiOutcome.Missing
