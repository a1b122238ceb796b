package dk.ixvovo.bright.map.model

/**
 * Defaults to false, so an omitted value means not flagged as 24/7.
 */
data class OpeningHours(
    val twentyFourSeven: Boolean = false // Is the location available 24/7
)
