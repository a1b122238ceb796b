/*
 * Parses an hours-and-minutes string from a picker into the selected charge box's departure time,
 * then refreshes the bindings.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment
import app.progress.ValueChangeListener

class ChargeRangeListener(private val ioBoxConfigFragment: IOBoxConfigFragment) : ValueChangeListener {
    override fun onValueChanged(newValue: Any?) {
        val value = newValue as String
        val ioBoxModel = ioBoxConfigFragment.viewModelOf
        // For "7:30" this gives hours 7 and minutes 30. Text after a second colon is ignored, and
        // a missing or non-numeric part leaves the item unchanged.
        val range = value.split(":")
        val fromTime = range.getOrNull(0)?.toIntOrNull()
        val toTime = range.getOrNull(1)?.toIntOrNull()
        if (fromTime != null && toTime != null) {
            ioBoxModel.chargeBoxItems.set(
                ioBoxModel.selectedIndex.get(),
                ioBoxModel.selectedItem?.copy(
                    departureTimeHours = fromTime,
                    departureTimeMins = toTime
                )
            )
            ioBoxModel.updateBindings()
        }
    }
}
