/*
 * Groups one meter's id, title, consumption overviews and box flag.
 */
package dk.ixvovo.bright.power.model

data class ElectricMeterData(
    val id: String,
    val title: String,
    val consumptionOverviews: List<ConsumptionOverview>,
    val withBox: Boolean
)
