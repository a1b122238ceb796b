package dk.ixvovo.bright.map

/**
 * Re-enables map gestures and selects no marker.
 */
class ResetMapStateAction(val fragment: MapFragment) : () -> Unit {
    override operator fun invoke() {
        with(fragment) {
            mapManager.setGesturesEnabled(true)
            // Unlike ShowMapStateAction, this leaves marker flatness as it is.
            mapRepository.selectedMarkerId.value = null
        }
    }
}
