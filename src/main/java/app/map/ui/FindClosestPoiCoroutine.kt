/*
 * Picks the location nearest to the user's current position from a candidate list, returning null
 * when the list is null or empty or no position is known yet.
 */
package app.map.ui

import util.LocaleUtils
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.bright.map.model.Location

fun findClosestPoiCoroutine(
    locations: List<Location>?,
    viewModel: MapViewModel2
): Location? {

    if (locations.isNullOrEmpty()) return null
    val location = viewModel.locationLiveData.value ?: return null
    val latLng = LatLng(location.lat, location.lng)
    val firstLocation = locations.first()
    var minDistance = LocaleUtils.distanceBetween(
        latLng,
        LatLng(firstLocation.coordinates.lat, firstLocation.coordinates.lng)
    )
    var minLocation = firstLocation
    locations.drop(1).forEach {
        val distance = LocaleUtils.distanceBetween(
            latLng,
            LatLng(it.coordinates.lat, it.coordinates.lng)
        )
        // Strict comparison keeps the earlier entry on ties, so with distances 5, 3, 3 the second
        // location wins.
        if (minDistance > distance) {
            minLocation = it
            minDistance = distance
        }
    }
    return minLocation
}
