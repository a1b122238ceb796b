/*
 * Holds one split of energy use into sustainable and unsustainable kilowatt-hours.
 */
package dk.ixvovo.bright.consumption.model

data class SustainabilityRatio(
    val susKwh: Double,
    val unsusKwh: Double,
)
