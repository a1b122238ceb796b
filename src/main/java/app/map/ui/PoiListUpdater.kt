/*
 * Flow collector that applies each emitted list of locations to the map. It first removes
 * semi-public locations that are not charging, then refreshes the markers from the whole list and
 * restores the selected location against it.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.flow.FlowCollector

internal class PoiListUpdater(
    private val mapViewModel: MapViewModel2
) : FlowCollector<List<Location>> {
    override suspend fun emit(value: List<Location>) {
        val mapController = mapViewModel.getMapController()
        // Semi-public locations that are not charging are taken off the map first
        for (location in value) {
            if (location.isSemiPublic && !location.isCharging) {
                mapController.removePoi(location.id)
            }
        }
        // Unlike PoiListCollector, this refreshes on every emission, even when markers already
        // exist or the list is empty.
        mapController.refreshPois(value)
        MapViewModel2.restoreSelectedLocation(mapViewModel, value)
    }
}
