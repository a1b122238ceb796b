/*
 * Suspending action that runs FetchPoiIdAction for one POI id on the IO dispatcher and stores its
 * result in the view model's chargingSessionId.
 */
package app.map.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paymentoptions.FetchPoiIdAction

internal class SelectedPaymentOptionUpdater(
    private val mapViewModel: MapViewModel2,
    private val poiId: String
) {
    suspend operator fun invoke() {
        // This local value shadows the constructor's poiId from here on.
        val poiId = withContext(
            Dispatchers.IO,
            FetchPoiIdAction(mapViewModel.getChargingSession(), poiId)
        )
        mapViewModel.chargingSessionId.value = poiId
    }
}
