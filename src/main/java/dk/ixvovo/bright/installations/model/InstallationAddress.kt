/*
 * Postal address of an installation; every part may be null.
 */
package dk.ixvovo.bright.installations.model

data class InstallationAddress(
    val streetName: String?,
    val postalCode: String?,
    val city: String?
)
