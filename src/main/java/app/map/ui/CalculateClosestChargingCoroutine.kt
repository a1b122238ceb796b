/*
 * Finds the nearest public charging location when a session is active, with the search run on the
 * Default dispatcher, and returns it or null.
 */
package app.map.ui

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CalculateClosestChargingCoroutine(private val viewModel: MapViewModel2) {

	suspend operator fun invoke(): Location? {
		val closestCharging = if (viewModel.hasActiveSession()) {
			AppLogger.log("getClosestChargingPoi")
			val supportedPois = viewModel.poiState.getActiveLocationIds()
			// Keeps only locations whose id is in the active set and that are not semi-public.
			val publicPois = viewModel.locations.filter {
				supportedPois.contains(it.id) && !it.isSemiPublic
			}
			withContext(Dispatchers.Default) {
				findClosestPoiCoroutine(publicPois, viewModel)
			}
		} else null

		// Launched rather than awaited, so selection also runs for a null result and may finish
		// after the return.
		viewModel.viewModelScope.launch {
			selectClosestSemiPublicAndCharging(viewModel, closestCharging)
		}

		return closestCharging
	}
}
