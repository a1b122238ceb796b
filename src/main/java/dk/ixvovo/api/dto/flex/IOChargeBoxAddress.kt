/*
 * Holds a charge box's street address, postal code, city and country code, all required.
 */
package dk.ixvovo.api.dto.flex

data class IOChargeBoxAddress(
    val address: String,
    val postalCode: String,
    val city: String,
    val countryCode: String
)
