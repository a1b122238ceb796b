/*
 * Enables or disables smart charging on one connector and reports whether the state the server
 * returns matches the request.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IOEnableBody

suspend fun toggleSmartChargingCoroutine(mngr: IOManager, chargeBoxId: String, connectorId: Int, enabled: Boolean): ApiOutcome {
    val jwt = mngr.authManager.userToken ?: return ApiOutcome.Missing
    val res = mngr.ioApi.enableConnector(jwt, chargeBoxId, connectorId, IOEnableBody(enabled))

    return when (res) {
        is ApiResult.ApiSuccess -> if (res.body.status && res.body.data != null) {
            // A successful call still counts as Missing unless the returned isEnabled equals the
            // requested value, for example when true is requested and false comes back.
            if (res.body.data.run { isEnabled == enabled }) ApiOutcome.Success() else ApiOutcome.Missing
        } else {
            ApiOutcome.Missing
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
}
