/*
 * Converts a stored EVSE record into the map layer's Evse, converting each connector under its
 * same key and choosing a vendor type. The vendor comes from vendorName when it parses; otherwise
 * it is inferred from the fastest connector speed and the location origin.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.Evse
import dk.ixvovo.bright.map.model.VendorType
import com.google.firebase.database.Exclude

data class DbEvse(
  val evseId: String = "",
  val chargePointId: String = "",

  val coordinates: Coordinates = Coordinates(),
  val connectors: Map<String, DbConnector> = emptyMap(),
  val vendorName: String? = null,

  @field:Exclude
  val capabilities: List<String>? = null,
  @field:Exclude
  val installationId: String? = null,
  @field:Exclude
  val parkingRestrictions: List<String>? = null,
  @field:Exclude
  val physicalReference: String? = null,
  @field:Exclude
  val serialNumber: String? = null,
  @field:Exclude
  val floorLevel: String? = null
) {

  // Without a known vendor name, the vendor is guessed from the fastest connector speed.
  private fun parseEvseVendor(origin: LocationOrigin): EvseVendor {
    if (vendorName != null) {
      // A name that EvseVendor.parse cannot match yields null and falls through to speed-based
      // inference.
      EvseVendor.parse(vendorName)?.let { return it }
    }
    // Rapid is tested before Fast, so a single Rapid connector decides the speed; an empty
    // connector map gives Standard.
    val speed: ConnectorSpeed = when {
      connectors.values.any { it.connectorSpeed == ConnectorSpeed.Rapid } -> ConnectorSpeed.Rapid
      connectors.values.any { it.connectorSpeed == ConnectorSpeed.Fast } -> ConnectorSpeed.Fast
      else -> ConnectorSpeed.Standard
    }
    return when {
      // Origin is checked before speed: an OCPI EVSE whose fastest connector is Fast becomes UFC,
      // while the same EVSE from another origin becomes ABB.
      origin == LocationOrigin.OCPI && speed != ConnectorSpeed.Standard -> EvseVendor.UFC
      speed == ConnectorSpeed.Rapid -> EvseVendor.ALPI
      speed == ConnectorSpeed.Fast -> EvseVendor.ABB
      else -> EvseVendor.KEBA
    }
  }

  /**
   * Availability is always set to Unknown here.
   */
  fun toEvse(origin: LocationOrigin): Evse {
    return Evse(
      evseId = evseId,
      chargePointId = chargePointId,
      connectors = connectors.mapValues { (_, value) -> value.toConnector() },
      vendorType = VendorType.getType(parseEvseVendor(origin)),
      availabilityState = AvailabilityState.Unknown
    )
  }
}
