/*
 * Reduces opening hours to one round-the-clock flag, which is false by default.
 */
package dk.ixvovo.bright.core.firebase.model

data class LocationOpeningTimes(
    val twentyFourSeven: Boolean = false
)
