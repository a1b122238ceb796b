/*
 * Refers to an owning location by its ID, which is null when absent.
 */
package dk.ixvovo.bright.core.firebase.model

data class LocationOwner(
    val locationId: String? = null,
)
