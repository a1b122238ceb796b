/*
 * Toggles the view model's average line when a MotionLayout transition reports that it ended in
 * the forecast_down state.
 */
package dk.ixvovo.bright.power

import dk.ixvovo.app.R

class DownStateListener(private val fragment: PowerForecastFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val endState = p1 as Int

        if (endState == R.id.forecast_down) {
            PowerForecastFragment.viewModelOf(fragment).toggleAverageLine()
        }
    }
}
