/*
 * Holds a home charging site's id, EVSE map and coordinates, and converts it into a Location with
 * fixed defaults and a poiType bit field taken from the mutable charging flag.
 */
package dk.ixvovo.bright.map.model

import dk.ixvovo.bright.core.firebase.model.Address
import dk.ixvovo.bright.core.firebase.model.LocationOperator
import dk.ixvovo.bright.core.firebase.model.LocationOrigin
import dk.ixvovo.bright.core.firebase.model.PublicAccessVisibility

data class HomeLocation(
    val id: String = "",
    val evses: Map<String, Evse>,
    val lat: Double,
    val lng: Double,
    var isCharging: Boolean = true,
) {
    // Bit 6 is always set; bit 5 is added while charging
    private fun getPoiType(): Int {
        var type = 0
        type = type or (1 shl 6)
        type = type or (if (isCharging) 1 shl 5 else 0)
        // 1 shl 6 is 64 and 1 shl 5 is 32, so charging gives 96 and idle gives 64.
        return type
    }

    fun toLocation(): Location {
        // poiType is recomputed on each call, so it follows isCharging's value at the time of the
        // call.
        return Location(
            id = id,
            address = Address(),
            coordinates = LocationCoordinates(lat, lng),
            evses = evses,
            operator = LocationOperator(),
            origin = LocationOrigin.Clever,
            visibilityMode = PublicAccessVisibility.Always,
            poiType = getPoiType(),
            isOpen24Hours = false,
            state = LocationState.Active
        )
    }
}
