/*
 * Flow collector that removes from the map the POI whose id each emitted string names.
 */
package app.map.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PoiIdCollector(
    private val mapViewModel: MapViewModel2
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        mapViewModel.getMapController().removePoi(value)
    }
}
