/*
 * Pairs two independent flags, so both can be true or false at once.
 */
package dk.ixvovo.bright.consumption.model

data class SustainabilityData(
    val isSustainable: Boolean,
    val isUnsustainable: Boolean
)
