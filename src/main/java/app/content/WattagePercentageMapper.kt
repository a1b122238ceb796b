/*
 * Maps a session period to its most-used charger's wattage percentage, rounded to the nearest
 * integer, so 72.5 becomes 73. It returns 0 when no charger data is found.
 */
package app.content

import dk.ixvovo.bright.consumption.model.SessionPeriod
import kotlin.math.roundToInt

internal class WattagePercentageMapper (private val viewModel: ConsumptionViewModel): Function1<@ParameterName(name = "sessionPeriod") SessionPeriod, Int> {
    override operator fun invoke(sessionPeriod: SessionPeriod): Int =
        sessionPeriod.getMostUsedChargerData(viewModel.chargerInfo)
            ?.let { it.wattagePercentage.roundToInt() }
            ?: 0
}
