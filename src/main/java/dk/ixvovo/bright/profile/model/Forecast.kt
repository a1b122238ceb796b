/*
 * Holds a forecast's average price and pollution costs, next cheapest intervals and graph data;
 * every field has a default, so Forecast() is an empty day-unit forecast.
 */
package dk.ixvovo.bright.profile.model

import app.status.GraphData
import dk.ixvovo.bright.power.model.TimeUnit
import java.util.Date

data class Forecast(
    val timeUnit: TimeUnit = TimeUnit.DAY,
    val firstDate: Date? = null,
    val avgCostPrice: Double = 0.0,
    val avgCostPollution: Double = 0.0,
    val nextMinPriceCostInterval: String = "",
    val nextMinPollutionCostInterval: String = "",
    val priceGraphData: GraphData = GraphData(),
    val pollutionGraphData: GraphData = GraphData(),
)
