/*
 * Starts flex charging for one charge point. When the server reports success, it reloads
 * installations and their transactions so that the cached schedule data shows the change.
 */
package installations

import api.ApiResult
import dk.ixvovo.api.dto.flex.ChargePointId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoostChargingCoroutine(
    private val manager: InstallationManager,
    private val chargePointId: String
) {
    suspend operator fun invoke(): Unit? {
        val authToken = manager.authenticationManager.getCustomerId() ?: return null
        val result = manager.flexApi.startFlex(authToken, ChargePointId(chargePointId)) as? ApiResult.ApiSuccess
        // The method returns Unit even when the call fails or the status is false; it returns null
        // only when there is no customer id.
        if (result?.body?.status == true) {
            withContext(Dispatchers.IO) {
                InstallationsAndTransactionsCoroutine(manager).invoke()
            }
        }
        return Unit
    }
}
