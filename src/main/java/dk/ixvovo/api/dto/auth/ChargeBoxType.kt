/*
 * Holds only an optional colour for a charge box type.
 */
package dk.ixvovo.api.dto.auth

data class ChargeBoxType(
    val colour: String?
)
