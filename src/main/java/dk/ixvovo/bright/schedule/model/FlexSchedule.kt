/*
 * Wraps one hour in an ObservableInt so bound views see its changes.
 */
package dk.ixvovo.bright.schedule.model

import androidx.databinding.ObservableInt

data class FlexSchedule(
    val hour: ObservableInt
)
