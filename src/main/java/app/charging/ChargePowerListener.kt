/*
 * Stores a picked number as the phases of the selected charge box by replacing that list entry
 * with a copy and then refreshing the bindings.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment
import app.progress.ValueChangeListener

class ChargePowerListener(private val ioBoxConfigFragment: IOBoxConfigFragment) : ValueChangeListener {
    override fun onValueChanged(newValue: Any?) {
        // toInt truncates, so 2.6 becomes 2.
        val value = (newValue as Number).toInt()
        val ioBoxModel = ioBoxConfigFragment.viewModelOf
        ioBoxModel.chargeBoxItems.set(
            ioBoxModel.selectedIndex.get(),
            ioBoxModel.selectedItem?.copy(
                phases = value
            )
        )
        ioBoxModel.updateBindings()
    }
}
