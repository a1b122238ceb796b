package dk.ixvovo.bright.map

/**
 * Re-enables map gestures, selects no marker and flattens the markers.
 */
class ShowMapStateAction(val fragment: MapFragment) : () -> Unit {
    override operator fun invoke() {
        with(fragment) {
            mapController().setGesturesEnabled(true)
            MapFragment.viewModelOf(this).mapState().selectedMarker.value = null
            // Flattens the shared setting and the current-location marker, skipping it when null.
            mapController().apply {
                flatMarkers = true
                currentLocationMarker?.setFlat(true)
            }
        }
    }
}
