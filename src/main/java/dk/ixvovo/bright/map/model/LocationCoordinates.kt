package dk.ixvovo.bright.map.model

/**
 * Latitude and longitude in degrees (WGS84).
 */
data class LocationCoordinates(
    val lat: Double,
    val lng: Double
)
