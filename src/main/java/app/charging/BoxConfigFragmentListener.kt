/*
 * Turns a picked number into the selected charge box's minimum consumption, and reports a
 * cancelled picker to the config fragment as a save that did not finish.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment
import app.progress.ValueChangeListener
import app.progress.ValuePicker

class BoxConfigFragmentListener(private val ioBoxConfigFragment: IOBoxConfigFragment) :
    ValueChangeListener,
    ValuePicker.CancelListener {

    override fun onValueChanged(newValue: Any?) {
        // A null or non-numeric value throws here, and a fractional one is truncated, so 7.9
        // becomes 7.
        val value = (newValue as Number).toInt()
        val ioBoxModel = ioBoxConfigFragment.viewModelOf
        // When no item is selected, the copy is null and null is stored at the selected index.
        ioBoxModel.chargeBoxItems.set(
            ioBoxModel.selectedIndex.get(),
            ioBoxModel.selectedItem?.copy(
                minimumConsumption = value
            )
        )
        ioBoxModel.updateBindings()
    }

    override fun onCancel() {
        ioBoxConfigFragment.onSaveFinished(false)
    }
}
