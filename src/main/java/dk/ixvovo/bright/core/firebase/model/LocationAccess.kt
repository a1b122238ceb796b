/*
 * Holds a location's visibility, opening times and roaming flag, each with a default value.
 */
package dk.ixvovo.bright.core.firebase.model

data class LocationAccess(
    val visibility: PublicAccessVisibility = PublicAccessVisibility.Always,
    val openingTimes: LocationOpeningTimes = LocationOpeningTimes(),
    val isRoamingAllowed: Boolean = false,
)
