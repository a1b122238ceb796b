package dk.ixvovo.bright.map

/**
 * Re-enables map gestures, selects no marker and flattens the markers.
 */
class ShowMapStateAction(val fragment: MapFragment) : () -> Unit {
    override operator fun invoke() {
        with(fragment) {
            mapManager.setGesturesEnabled(true)
            mapRepository.selectedMarkerId.value = null
            // Flattens the shared setting and the current-location marker, skipping it when null.
            mapManager.apply {
                flatMarkers = true
                currentLocationMarker?.setFlat(true)
            }
        }
    }
}
