/*
 * Selects a session period's networkPercentage rounded to the nearest Int, so 42.5 gives 43.
 */
package app.content

import dk.ixvovo.bright.consumption.model.SessionPeriod
import kotlin.math.roundToInt

object NetworkPercentageSelector : (SessionPeriod) -> Int {
    override fun invoke(it: SessionPeriod) = it.networkPercentage.roundToInt()
}
