/*
 * Loads the installations and then fetches each one's transaction data on the IO dispatcher,
 * returning the combined schedule list.
 */
package installations

import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstallationsAndTransactionsCoroutine(private val manager: InstallationManager) {

    suspend operator fun invoke(): List<ScheduleAndTransactionData> {
        // When there are no installations, the result is an empty list and nothing is fetched.
        val installations = manager.getInstallations() ?: return emptyList()
        return withContext(Dispatchers.IO) {
            TransactionDataFromInstallationsCoroutine(manager, installations).invoke()
        }
    }
}
