/*
 * Passes a numeric progress result to the view model as the new phase count.
 */
package app.charging

import app.progress.ProgressListener
import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ChargingDetailsIntListener2(private val fragment: IOChargingDetailsFragment) :
    ProgressListener {
    override fun onResult(data: Any) {
        // Data that is not a Number throws ClassCastException.
        val phaseCount = (data as Number).toInt()
        fragment.viewModel.updatePhaseCount(phaseCount)
    }
}
