/*
 * Fetches the current transaction for one charge box connector and maps it into a Transaction. It
 * then writes that Transaction into the matching entries of the manager's cached schedule data and
 * returns it. A missing customer id or a non-success response returns null and leaves the cache
 * untouched.
 */
package installations

import api.ApiResult
import dk.ixvovo.bright.installations.model.Transaction
import dk.ixvovo.bright.installations.model.mapToChargingPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionDataCoroutine(
    private val manager: InstallationManager,
    private val chargeBoxId: String,
    private val connectorId: Int
) {

    suspend operator fun invoke(): Transaction? {
        val authToken = manager.authenticationManager.getCustomerId() ?: return null
        val transactionResponse = manager.transactionApi.getTransaction(
            authToken, chargeBoxId, connectorId
        ) as? ApiResult.ApiSuccess ?: return null
        // A success whose status is false, or whose data is absent, still produces a Transaction:
        // the empty one built from the charge box and connector.
        val transactionData = transactionResponse.body?.takeIf { it.status }?.data
        // Consumption divides watt-hours by 1000, so 2500 becomes 2.5.
        val transaction = transactionData?.run {
            Transaction(
                chargePointId = chargePointId,
                connectorId = connectorId,
                state = status,
                startTimestamp = started?.time,
                postponedTimestamp = postponedUntil?.time,
                chargingPlanFinishedAt = chargingPlanFinishedAt,
                consumption = consumedWh.toDouble() / 1000,
                chargingPlan = chargingPlan?.mapToChargingPlan()
            )
        } ?: Transaction(chargeBoxId, connectorId)

        // Put the new transaction into the cached entry of the same charge point
        withContext(Dispatchers.Main) {
            // LiveData's value is set directly, which needs the main thread, hence the Main
            // context. Every cached entry with the same charge point id is replaced, and a null
            // cache stays null.
            manager.scheduleDataLiveData.value = manager.scheduleDataLiveData.value?.map { schedule ->
                if (schedule.transactionData.chargePointId != transaction.chargePointId) { schedule }
                else {
                    schedule.copy(transactionData = transaction)
                }
            }
        }
        return transaction
    }
}
