/*
 * Holds network and at-home value series, both starting at firstDate.
 */
package dk.ixvovo.bright.consumption.model

import java.util.Date

data class ConsumptionData(
    val valuesOnNetwork: List<Double>,
    val valuesAtHome: List<Double>,
    val firstDate: Date,
)
