/*
 * Updates how the semi-public POIs are displayed off the main thread, then, when the list is
 * non-empty, may switch the map state and logs an analytics event. The event carries the first
 * location's id.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onSemiPublicMarkerSelected(
    viewModel: MapViewModel2,
    locations: List<Location>
) {
    // The display update finishes before the state change and the logging below.
    withContext(Dispatchers.Default) {
        SemiPublicPoiDisplayUpdate(locations, viewModel).update()
    }
    if (locations.isNotEmpty()) {
        val isChargingEnabled = viewModel.isRemoteChargingEnabled.get()
        // With remote charging enabled, the map does not zoom to the semi-public POIs.
        if (!isChargingEnabled) {
            viewModel.viewState.value = MapState.ZOOM_TO_SEMI_PUBLIC
        }
        val tracker = viewModel.poiSharingLazy.value
        // Only the first location is reported, and the list is non-empty here.
        val poiId = locations[0].id
        tracker.firebaseAnalytics.logEvent("poi_selected", Bundle().apply { putString("value", poiId) })
    }
}
