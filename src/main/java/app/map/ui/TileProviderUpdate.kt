/*
 * Adds the POI tile overlay once the POI data allows it. It suspends until a qualifying location
 * arrives, then builds the renderer on the main thread. It stores the overlay in poiRenderer,
 * enables the map holder and releases it.
 */
package app.map.ui

import app.map.PoiTileRenderer
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class TileProviderUpdate(private val mapManager: MapManager) {
    suspend fun run() {
        // Waits until the locations include one that is neither roaming nor semi-public
        mapManager.poiViewModel
            .locationsState.first { locations -> locations.any { !it.isRoaming && !it.isSemiPublic } }

        withContext(Dispatchers.Main) {
            // Passes function references rather than lists, so the renderer reads the current POIs
            // and filter each time it draws a tile.
            val renderer = PoiTileRenderer(
                mapManager.context,
                mapManager::shouldShowPoi,
                mapManager::allPois
            )

            // If googleMap is null, no overlay is added and poiRenderer becomes null.
            mapManager.poiRenderer = mapManager.googleMap?.addTileOverlay(
                TileOverlayOptions().apply {
                    tileProvider(renderer)
                }
            )

            mapManager.mapHolder?.isEnabled = true
            // Clearing the holder after enabling it means a later run only sets poiRenderer and
            // does nothing to the holder.
            mapManager.mapHolder = null
        }
    }
}
