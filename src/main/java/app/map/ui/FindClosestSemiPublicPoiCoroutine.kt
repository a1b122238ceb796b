/*
 * Selects semi-public locations the signed-in user may see, runs them through the map controller's
 * plug, type and roaming filters, and keeps those within semiPublicThreshold of the user's current
 * position. Plug bits come from filterMask when remote charging is supported and the preferences
 * have migrated to map filter plugs, otherwise from carPlugMask. Null is returned instead of an
 * empty list, and also when no current position is known.
 */
package app.map.ui

import util.LocaleUtils
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.bright.map.model.Location

fun findClosestSemiPublicPoiCoroutine(
    viewModel: MapViewModel2
): List<Location>? {
    val list = viewModel.getLocations().filter { location ->
        location.isSemiPublic && (!location.isSemiPublic || viewModel.isSignedIn()) && run {
            // Without a selected car every plug type is shown
            val plugMask = if (viewModel.remoteChargingSupported.get() && viewModel.getAppPreferences().hasMigratedToMapFilterPlugs) {
                viewModel.getMapController().filterMask
            } else {
                viewModel.getMapController().carPlugMask
            }
            // Roaming locations are filtered separately for Danish and foreign operators
            if ((plugMask and location.poiType and 0x3800) != 0 &&
                (location.poiType and viewModel.getMapController().filterMask and 0x15) == (location.poiType and 0x15) &&
                (location.poiType and viewModel.getMapController().filterMask and 0x700) != 0 &&
                (!location.isRoaming || (viewModel.getMapController().filterMask and 2) != 0) &&
                (!location.isRoaming || viewModel.getMapController().showDomesticRoaming || location.operator.countryCode != "DK") &&
                (!location.isRoaming || viewModel.getMapController().showForeignRoaming || location.operator.countryCode == "DK") &&
                (!location.isRoaming || !viewModel.getMapController().hiddenRoamingFilterIds.contains(location.roamingFilterId))
            ) {
                val poiState = viewModel.getPoiState()
                // Looks up the available-EVSE map for this location in the POI state; a missing id
                // or an unknown location leaves it null.
                val evseMap = location.id?.let { id ->
                    poiState.findLocation(id)?.let { poiState.getAvailableEvseMap(it) }
                }
                location.isSemiPublic || evseMap?.values?.any { it.isAvailable == true } == true || (location.poiType and 2) != 0
            } else {
                false
            }
        }
    }
    if (list.isEmpty()) return null

    val location = viewModel.locationLiveData.value ?: return null
    val myLocation = LatLng(location.lat, location.lng)
    // The distance bound is inclusive: with a threshold of 500, a location exactly 500 away is
    // kept.
    val filtered = list.mapNotNull { pointOfInterest ->
        LocaleUtils.distanceBetween(
            myLocation,
            LatLng(pointOfInterest.coordinates.lat, pointOfInterest.coordinates.lng)
        ).takeIf { it <= viewModel.semiPublicThreshold }?.let { pointOfInterest}
    }
    if (filtered.isEmpty()) return null
    return filtered
}
