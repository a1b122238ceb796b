/*
 * Names a location's operator, party ID and country code, all empty by default.
 */
package dk.ixvovo.bright.core.firebase.model

data class LocationOperator(
    val name: String = "",
    val partyId: String = "",
    val countryCode: String = ""
)
