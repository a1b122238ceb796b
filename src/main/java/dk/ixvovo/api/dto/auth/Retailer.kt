/*
 * Holds a retailer's required id with an optional name and type.
 */
package dk.ixvovo.api.dto.auth

data class Retailer(
    val id: String,
    val name: String?,
    val type: String?
)
