package app.content

import androidx.lifecycle.Observer

/**
 * Reacts to car changes for [ProfileViewModel]; [kind] 0 observes the profile's car-swap events,
 * 1 whether the customer has any car at all.
 */
class CarHasBeenSwappedListener(
    private val viewModel: ProfileViewModel,
    private val kind: Int,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != true) {
            if (kind == 1 && value == false) {
                // No car left: nothing to show or select.
                viewModel.carCollectionReference.clear()
                viewModel.carCollectionSelection.set(null)
            }
            return
        }
        if (kind == 0) {
            // The profile now names another car: show it again from fresh data.
            viewModel.inSwapProcess = false
            viewModel.eventCallback?.onRefresh()
        }
    }
}
