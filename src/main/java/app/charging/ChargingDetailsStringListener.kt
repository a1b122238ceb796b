/*
 * Takes a String progress result as the new departure time, hands it to the view model and turns
 * loading on; other types throw ClassCastException.
 */
package app.charging

import app.progress.ProgressListener
import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ChargingDetailsStringListener(private val fragment: IOChargingDetailsFragment) :
    ProgressListener {
    override fun onResult(data: Any) {
        val newDepartureTime = data as String
        fragment.viewModel.updateDepartureTime(newDepartureTime)
        fragment.viewModel.setLoading(true, null)
    }
}
