package app.content

import installations.TransactionDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChargingDetailsPollingJob(private val viewModel: ChargingDetailsViewModel) {
    suspend fun poll() {
        // Refreshes the session details once per second while a session id is known
        while (true) {
            // An empty message skips the refresh, but the loop keeps waiting and checking.
            if (viewModel.chargeBoxId.length > 0){
                withContext(Dispatchers.IO) {
                    TransactionDataCoroutine(viewModel.chargingLazy.value, viewModel.chargeBoxId, viewModel.connectorId)()
                }
            }
            delay(1000)
        }
    }
}
