/*
 * Holds one month's kWh figure, its difference and display strings.
 */
package dk.ixvovo.bright.consumption.model

data class CleverMiniData(
    val month: String,
    val kwh: Double,
    val kwhDiff: Double,
    val kwhDiffString: String,
    val price: String,
)
