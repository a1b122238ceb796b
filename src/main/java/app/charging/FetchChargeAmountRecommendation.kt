/*
 * Fetches a charge amount recommendation for the organization and desired amount on the IO
 * dispatcher, then passes it to updateRecommendation back on the caller's context.
 */
package app.charging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun IOChargingDetailsViewModel.FetchChargeAmountRecommendation(
    organizationId: String,
    amountDesired: Int
) {
    val recommendation = withContext(Dispatchers.IO) {
        getChargeAmountRecommendation(
            chargingSettingsStore,
            organizationId,
            amountDesired
        )
    }

    updateRecommendation(recommendation)
}
