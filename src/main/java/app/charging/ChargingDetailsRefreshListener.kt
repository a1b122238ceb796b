/*
 * Ignores the progress result and reloads: it resets the view model's slider state, then loads the
 * installation for the pending departure.
 */
package app.charging

import app.progress.ProgressListener
import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ChargingDetailsRefreshListener(private val fragment: IOChargingDetailsFragment) :
    ProgressListener {
    override fun onResult(data: Any) {
        fragment.viewModel.let {
            it.resetSliderState()
            it.loadInstallation(it.pendingDeparture)
        }
    }
}
