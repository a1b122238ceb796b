/*
 * Sends a config migration (name, value and mask) for one charge box connector and maps the
 * response to an ApiOutcome.
 */
package app.charging

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IOConfigMigrateData

suspend fun migrateIOConfig(mngr: IOManager, configName: String, configValue: Int, mask: Int, chargeBoxId: String, connectorId: Int): ApiOutcome {
    val jwt = mngr.authManager.userToken ?: return ApiOutcome.Missing
    val body = IOConfigMigrateData(configName, configValue, mask)
    val res = mngr.ioApi.migrateConnectorConfig(jwt, chargeBoxId, connectorId, body)
    // Success needs both a successful call and a true status. A network error gives Empty, and a
    // false status or any other result gives Missing.
    return when(res){
        is ApiResult.ApiSuccess ->     if (res.body.status) {
            ApiOutcome.Success()
        } else {
            ApiOutcome.Missing
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
}
