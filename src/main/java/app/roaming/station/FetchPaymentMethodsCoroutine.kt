/*
 * Loads the payment item for the selected connector's EVSE and refreshes the stored payment
 * options, running both requests at the same time in the given scope. It writes the item's
 * currency and reservation amount to the view model's texts. It returns true only when the options
 * update reported true and a payment item came back.
 */
package app.roaming.station

import app.roaming.getRoamingPaymentItem
import dk.ixvovo.bright.roaming.model.RoamingPaymentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class FetchPaymentMethodsCoroutine(
    private val viewModel: RoamingStationViewModel,
) {
    suspend fun run(scope: CoroutineScope): Boolean {
        // If no connector is selected or it has no EVSE id, nothing is fetched and the result is
        // false.
        val connector = viewModel.selectedConnector.get() ?: return false
        val evseId = connector.evseId ?: return false
        val responseJob = scope.async {
            val dataSource = viewModel.roamingDataSource.value
            withContext(Dispatchers.IO) {
                dataSource.getRoamingPaymentItem(evseId)
            }
        }
        val paymentOptionsJob = scope.async {
            viewModel.settingsStore.value.updatePaymentOptions()
        }
        // Both jobs are started before either is awaited, so the two requests overlap.
        val methods: RoamingPaymentItem? = responseJob.await()
        val paymentOptionsUpdated = paymentOptionsJob.await()
        viewModel.errorText.set(methods?.currency)
        viewModel.statusText.set(methods?.reservationAmountString)
        return paymentOptionsUpdated && methods != null
    }
}
