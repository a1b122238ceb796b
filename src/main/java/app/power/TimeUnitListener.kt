/*
 * Callback that receives the time unit that was selected.
 */
package app.power

import dk.ixvovo.bright.power.model.TimeUnit

interface TimeUnitListener {
    fun onTimeUnitSelected(timeUnit: TimeUnit)
}
