/*
 * Suspending action that connects the shared POI state to roaming availability for one location,
 * running the call on the IO dispatcher and resuming the caller once it finishes.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location
import app.location.ConnectToRoamingAvailabilityEvses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectedPoiAvailabilityUpdater(
    private val mapViewModel: MapViewModel2,
    private val location: Location
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            mapViewModel.getPoiState().connectToRoamingAvailability(location)
        }
    }
}
