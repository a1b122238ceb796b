/*
 * Reacts to zoom changes by turning off marker flattening in the fragment's map manager.
 */
package dk.ixvovo.bright.map

/**
 * Un-flattens the markers once the value reaches 0.05.
 */
class MapZoomListener(val fragment: MapFragment) : (Float) -> Unit {

    override operator fun invoke(zoom: Float) {
        if (zoom >= 0.05f) {
            with(fragment.mapManager) {
                flatMarkers = false

                // Skipped when no current-location marker exists yet.
                currentLocationMarker?.apply {
                    this.setFlat(false)
                }
            }
        }
    }
}
