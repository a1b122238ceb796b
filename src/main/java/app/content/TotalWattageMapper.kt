/*
 * Maps a session period to its total network wattage, rounded to the nearest whole number, so 12.5
 * becomes 13.
 */
package app.content

import kotlin.math.roundToInt

object TotalWattageMapper : Function1<dk.ixvovo.bright.consumption.model.SessionPeriod, Any?> {
    override fun invoke(period: dk.ixvovo.bright.consumption.model.SessionPeriod): Any? = period.totalWattageNetwork.roundToInt()
}
