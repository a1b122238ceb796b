package status

import app.status.GraphData
import dk.ixvovo.bright.power.model.TimeUnit
import util.LocaleUtils

/**
 * A forecast graph page. [rankIndex] is the index of the bar ranked fourth (cheapest first for
 * prices, highest first for carbon intensity), -1 when there are fewer bars.
 */
data class PowerForecastSeries(
    override val timeUnit: TimeUnit,
    val rankIndex: Int,
    override val points: List<PowerForecastPoint>,
) : GraphData(timeUnit, points, LocaleUtils.findMaxValueRound(4, points.map { it.value }, true))
