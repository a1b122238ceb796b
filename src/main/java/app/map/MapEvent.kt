package app.map

import dk.ixvovo.bright.map.model.LocationCoordinates

/**
 * One-off events MapRepository posts for the map screen.
 */
sealed class MapEvent {
    /** Select the location with this id on the map. */
    data class SelectLocation(val locationId: String) : MapEvent()

    /** Move the camera to [coordinates], optionally at [zoom]. */
    data class MoveCamera(val coordinates: LocationCoordinates, val zoom: Float? = null) : MapEvent()
}
