/*
 * Starts a boost on a charge box connector, scheduled or instant according to ChargeMode, and
 * reduces the response to an ApiOutcome.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import app.progress.ChargeMode
import dk.ixvovo.api.dto.smart_charging.SmartChargingAcceptState

suspend fun startChargeCoroutine(mngr: IOManager, type: ChargeMode, chargeBoxId: String, connectorId: Int): ApiOutcome {
    val jwt = mngr.authManager.userToken ?: return ApiOutcome.Missing
    // SCHEDULED calls startTimeboxBoost and INSTANT calls startBoost. The when has no else branch,
    // so any new ChargeMode value must be handled here.
    val res = when (type) {
        ChargeMode.SCHEDULED -> mngr.ioApiV4.startTimeboxBoost(jwt, chargeBoxId, connectorId)
        ChargeMode.INSTANT -> mngr.ioApiV4.startBoost(jwt, chargeBoxId, connectorId)
    }

    // Success requires a true status and ACCEPTED data. REJECTED, a false status or null data give
    // Missing, a network error gives Empty, and any other result gives Missing.
    return when (res) {
        is ApiResult.ApiSuccess -> if (res.body.status && res.body.data != null) {
            when (res.body.data) {
                SmartChargingAcceptState.ACCEPTED -> ApiOutcome.Success()
                SmartChargingAcceptState.REJECTED -> ApiOutcome.Missing
            }
        } else {
            ApiOutcome.Missing
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
}
