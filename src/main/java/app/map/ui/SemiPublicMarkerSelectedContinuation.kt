package app.map.ui

import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.withContext

internal suspend fun onSemiPublicMarkerSelected(
    viewModel: MapViewModel,
    locations: List<Location>
) {
    // The display update finishes on this dispatcher before any state change below.
    withContext(yk.r0_2.b) {
        updateSemiPublicPoiDisplay(viewModel, locations)
    }
    // An empty list only refreshes the display, with no zoom and no event.
    if (locations.isNotEmpty()) {
        val isChargingEnabled = viewModel.isRemoteChargingEnabled.get()
        if (!isChargingEnabled) {
            // Zooming applies only when remote charging is off.
            viewModel.viewState.value = MapState.ZOOM_TO_SEMI_PUBLIC
        }
        val tracker = viewModel.poiSharingLazy.value
        val poiId = locations[0].id
        tracker.logFirebaseEvent("poi_selected", poiId)
    }
}
