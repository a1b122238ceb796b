/*
 * Selects a session period's homePercentage rounded to the nearest Int, so 42.5 gives 43.
 */
package app.content

import dk.ixvovo.bright.consumption.model.SessionPeriod
import kotlin.math.roundToInt

object HomePercentageSelector : (SessionPeriod) -> Int {
    override fun invoke(it: SessionPeriod) = it.homePercentage.roundToInt()
}
