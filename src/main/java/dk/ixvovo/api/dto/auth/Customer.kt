/*
 * Customer record with a required id and an optional name and type.
 */
package dk.ixvovo.api.dto.auth

data class Customer(
    val id: String,
    val name: String?,
    val type: String?
)
