/*
 * Holds a route's coordinate list and its distance, which defaults to 0.0.
 */
package dk.ixvovo.bright.map.model

data class RouteData(
    val routeCoordinates: List<LocationCoordinates>,
    val distance: Double = 0.0
)
