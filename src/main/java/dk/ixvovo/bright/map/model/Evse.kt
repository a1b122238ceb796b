/*
 * One charging unit, with its connectors keyed by EVSE connector id.
 */
package dk.ixvovo.bright.map.model

data class Evse(
    val evseId: String,
    val chargePointId: String,
    val connectors: Map<String, Connector>,
    val vendorType: VendorType,
    val availabilityState: AvailabilityState
)
