/*
 * Maps a session period to its total wattage, rounded to the nearest integer, e.g. 2.5 gives 3.
 */
package app.content

import dk.ixvovo.bright.consumption.model.SessionPeriod
import kotlin.math.roundToInt

internal class WattageMapper : (SessionPeriod) -> Int {
    override fun invoke(period: SessionPeriod) = period.totalWattage.roundToInt()
}
