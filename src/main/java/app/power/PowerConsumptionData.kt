/*
 * Holds the chart series for one time unit, starting at firstDate, as pairs per metric: price, CO2
 * and kWh.
 */
package app.power

import dk.ixvovo.bright.power.model.TimeUnit
import java.util.Date

data class PowerConsumptionData(
    val timeUnit: TimeUnit,
    val firstDate: Date,
    val priceList: List<Pair<Double, Double>>,
    val co2List: List<Pair<Double, Double>>,
    val kWhList: List<Pair<Double, Double>>,
)
