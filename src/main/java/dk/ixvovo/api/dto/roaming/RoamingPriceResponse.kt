/*
 * Every field is nullable, so a price may lack its EVSE id, currency or unit.
 */
package dk.ixvovo.api.dto.roaming

data class RoamingPriceResponse(
    val evseId: String?,
    val pricePerUnit: Double?,
    val currency: String?,
    val unit: String?
)
