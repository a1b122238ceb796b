/*
 * Holds a charging location as read from Firebase and turns it into the map's Location model.
 * Every property has a default, so an instance can be built with no arguments and filled field by
 * field. toLocation copies most fields unchanged and converts the coordinates, each EVSE, the
 * opening hours and the service entries on the way.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.LocationState
import dk.ixvovo.bright.map.model.OpeningHours
import dk.ixvovo.bright.map.model.ServiceInfo
import com.google.firebase.database.Exclude

/**
 * Fields without a stored value keep these defaults, so origin is Clever and state is Active
 * unless the record says otherwise.
 */
data class DbLocation(
    val locationId: String = "",
    val name: String = "",
    val address: Address = Address(),
    val coordinates: Coordinates = Coordinates(),
    val directions: LocalizedText? = null,
    val images: List<LocationImage>? = null,
    val evses: Map<String, DbEvse> = emptyMap(),
    val operator: LocationOperator = LocationOperator(),
    val origin: LocationOrigin = LocationOrigin.Clever,
    val publicAccess: LocationAccess = LocationAccess(),
    val serviceInformations: List<ServiceInfo>? = null,
    @Exclude
    val owner: Owner? = null,
    @Exclude
    val parkingType: String? = null,
    @Exclude
    val revision: Int? = null,
    @Exclude
    val timestamp: String? = null,
    val state: LocationState = LocationState.Active
) {
    /**
     * The caller supplies the Hubject flag, since the record holds no such field. Each EVSE is
     * converted with this location's origin, and a null service list stays null rather than
     * becoming empty.
     */
    fun toLocation(accessibleThroughHubject: Boolean): Location {
        return Location(
            locationId,
            name,
            address,
            coordinates.run { LocationCoordinates(lat, lng) },
            directions,
            images,
            evses.mapValues { (_, evse) -> evse.toEvse(origin) },
            operator,
            origin,
            publicAccess.visibility,
            publicAccess.openingTimes.twentyFourSeven.run(::OpeningHours),
            serviceInformations?.map { info -> info.run { dk.ixvovo.bright.map.model.ServiceInfo(serviceInformationId, severity, description, startDate, endDate) } },
            accessibleThroughHubject = accessibleThroughHubject,
            state = state
        )
    }
}
