/*
 * Bundles a consumption summary for one time unit: its start date, usage differences in percent,
 * and kWh, price and pollution graph data.
 */
package dk.ixvovo.bright.power.model

import app.status.ConsumptionGraphData
import java.util.Date

/**
 * Only firstDate must be given, and both comparison flags default to null.
 */
data class ConsumptionOverview(
    val timeUnit: TimeUnit = TimeUnit.DAY,
    val firstDate: Date,
    val usageDiffPercentage: Int = 0,
    val usageWithBoxDiffPercentage: Int = 0,
    val isUsageMoreThanSameTime: Boolean? = null,
    val isUsageWithBoxMoreThanSameTime: Boolean? = null,
    val kWhGraphData: ConsumptionGraphData = ConsumptionGraphData(),
    val priceGraphData: ConsumptionGraphData = ConsumptionGraphData(),
    val pollutionGraphData: ConsumptionGraphData = ConsumptionGraphData(),
)
