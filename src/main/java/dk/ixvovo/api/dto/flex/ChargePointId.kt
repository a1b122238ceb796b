/*
 * Wraps a single charge point identity string in its own object.
 */
package dk.ixvovo.api.dto.flex

data class ChargePointId(
    val chargePointIdentity: String
)
