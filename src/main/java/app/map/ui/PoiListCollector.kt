/*
 * Flow collector that fills the map from a list of locations only as an initial load. Empty lists
 * are ignored, and lists arriving once any marker exists are dropped.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.flow.FlowCollector

internal class PoiListCollector(
    private val mapViewModel: MapViewModel2
) : FlowCollector<List<Location>> {
    override suspend fun emit(value: List<Location>) {
        if (value.isNotEmpty()) {
            val mapController = mapViewModel.getMapController()
            // Only fill the map when no markers are shown yet
            if (mapController.markersById.isEmpty()) {
                mapController.refreshPois(value)
            }
        }
    }
}
