/*
 * Builds schedule and transaction data for every given installation concurrently and publishes the
 * list to the manager's schedule LiveData. invoke fetches one customer id up front, then starts
 * one async InstallationScheduleCoroutine per installation inside a coroutineScope and waits for
 * all of them. awaitAll keeps the results in the same order as the installations.
 */
package installations

import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.installations.model.Transaction
import dk.ixvovo.bright.installations.model.mapToChargingPlan
import api.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TransactionDataFromInstallationsCoroutine(
    private val manager: InstallationManager,
    private val installations: List<Installation>
) {

    suspend operator fun invoke() = coroutineScope {
        // Without a customer id, nothing is fetched or posted.
        val authToken = manager.authenticationManager.getCustomerId() ?: return@coroutineScope emptyList()
        installations.map {
            async { InstallationScheduleCoroutine(it, manager, authToken).invoke() }
        }.awaitAll().also {
            // postValue is used because this may run off the main thread.
            manager.scheduleDataLiveData.postValue(it)
        }
    }

    class InstallationScheduleCoroutine(
        private val installation: Installation,
        private val manager: InstallationManager,
        private val authToken: String
    ) {
        suspend operator fun invoke(): ScheduleAndTransactionData {
            // Pending installations skip the network call and get an empty transaction.
            if (installation.isPending) {
                return ScheduleAndTransactionData(
                    weeklySchedule = installation.smartChargingData,
                    transactionData = Transaction(installation.chargeBoxId, installation.connectorId),
                    ioVersion = installation.ioVersion
                )
            }
            val transactionResponse = manager.transactionApi.getTransaction(
                authToken, installation.chargeBoxId, installation.connectorId
            ) as? ApiResult.ApiSuccess
            // A failed call, a false status or missing data all fall back to an empty Transaction
            // for the installation's charge box and connector; consumption is converted by
            // dividing by 1000, as in TransactionDataCoroutine.
            val transactionData = transactionResponse?.body?.takeIf { it.status }?.data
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
            } ?: Transaction(installation.chargeBoxId, installation.connectorId)
            return ScheduleAndTransactionData(
                weeklySchedule = installation.smartChargingData,
                transactionData = transaction,
                ioVersion = installation.ioVersion
            )
        }
    }

}
