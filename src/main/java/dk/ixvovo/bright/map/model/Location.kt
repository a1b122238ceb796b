package dk.ixvovo.bright.map.model

import dk.ixvovo.bright.core.firebase.model.Address
import dk.ixvovo.bright.core.firebase.model.LocalizedText
import dk.ixvovo.bright.core.firebase.model.LocationImage
import dk.ixvovo.bright.core.firebase.model.LocationOperator
import dk.ixvovo.bright.core.firebase.model.LocationOrigin
import dk.ixvovo.bright.core.firebase.model.PublicAccessVisibility
import dk.ixvovo.bright.map_filter.model.RoamingCountry
import dk.ixvovo.bright.map_filter.model.RoamingOperator
import java.util.Locale

/**
 * A charging location as shown on the map. Built from the Firebase DbLocation, the Room
 * CachedLocation or a HomeLocation.
 *
 * poiType holds the bit flags of Poi.kt (availability, roaming, charging, speed and plug bits);
 * MapRepository recomputes it whenever EVSEs or availability change.
 */
data class Location(
    val id: String,
    val name: String = "",
    val address: Address = Address(),
    val coordinates: LocationCoordinates,
    val directions: LocalizedText? = null,
    val images: List<LocationImage>? = null,
    val evses: Map<String, Evse> = emptyMap(),
    val operator: LocationOperator = LocationOperator(),
    val origin: LocationOrigin = LocationOrigin.Clever,
    val visibilityMode: PublicAccessVisibility = PublicAccessVisibility.Always,
    val openingHours: OpeningHours? = null,
    val serviceInfo: List<ServiceInfo>? = null,
    val poiType: Int = 0,
    var isSelected: Boolean = false,
    val state: LocationState = LocationState.Active,
    val accessibleThroughHubject: Boolean = false,
    val isOpen24Hours: Boolean = openingHours?.twentyFourSeven ?: false
) {
    /** Locations not operated by Clever itself come through roaming (Hubject / OCPI). */
    val isRoaming: Boolean
        get() = origin != LocationOrigin.Clever

    /** Semi-public locations are only visible to users close to them. */
    val isSemiPublic: Boolean
        get() = visibilityMode == PublicAccessVisibility.InProximity

    val isCharging: Boolean
        get() = (poiType and CHARGING_IN_PROGRESS) != 0

    val isOutOfOrder: Boolean
        get() = (poiType and OUT_OF_ORDER) != 0

    val isUnavailable: Boolean
        get() = (poiType and CLEVER_UNAVAILABLE) != 0

    /** Id of the roaming operator filter entry, e.g. "DK*CLE". */
    val roamingFilterId: String
        get() = "${operator.countryCode}*${operator.partyId}"

    /** Number of connectors over all EVSEs that match [predicate]. */
    fun connectorCountOf(predicate: (Connector) -> Boolean): Int =
        evses.values.sumOf { evse -> evse.connectors.values.count(predicate) }

    /** Number of connectors on EVSEs that are available according to [availability] (keyed by evse id). */
    fun connectorAvailabilityCount(availability: Map<String, EvseAvailability>): Int =
        evses.values
            .filter { evse -> availability[evse.evseId]?.isAvailable == true }
            .sumOf { evse -> evse.connectors.size }

    /**
     * Flattens the EVSEs into one CachedConnector per connector. A location without any
     * connector cannot be restored from the cache and yields null.
     */
    fun toCachedLocation(): CachedLocation? {
        val connectors = evses.values.flatMap { evse ->
            evse.connectors.values.map { c ->
                CachedConnector(
                    c.evseConnectorId,
                    evse.chargePointId,
                    c.connectorId,
                    evse.evseId,
                    c.maxPowerKw,
                    c.type,
                    c.speed,
                    evse.vendorType,
                    evse.availabilityState
                )
            }
        }
        if (connectors.isEmpty()) return null
        return CachedLocation(
            id, name,
            address.address, address.city, address.postalCode, address.countryCode,
            coordinates.lat, coordinates.lng,
            operator.name, operator.partyId, operator.countryCode,
            origin.name, visibilityMode.name,
            poiType,
            connectors
        )
    }
}

/**
 * Groups roaming locations (keyed by id) into countries with their operators, for the roaming
 * filter. Non-roaming locations are skipped; operators are unique per country.
 */
fun Map<String, Location>.toRoamingFilterList(): List<RoamingCountry> =
    values
        .filter { it.isRoaming }
        .groupBy { it.operator.countryCode }
        .map { (countryCode, locations) ->
            RoamingCountry(
                countryCode = countryCode,
                countryName = Locale("", countryCode).displayCountry,
                operators = locations
                    .distinctBy { it.roamingFilterId }
                    .map { RoamingOperator(it.roamingFilterId, it.operator.name) }
            )
        }
