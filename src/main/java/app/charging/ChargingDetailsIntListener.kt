/*
 * Applies a numeric progress result as the new maximum amps: it updates the range, turns loading
 * on and clears the recommendation.
 */
package app.charging

import app.progress.ProgressListener
import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ChargingDetailsIntListener(private val fragment: IOChargingDetailsFragment) :
    ProgressListener {
    override fun onResult(data: Any) {
        // Data that is not a Number throws ClassCastException; a fractional value such as 16.7
        // becomes 16.
        val maxAmps = (data as Number).toInt()
        fragment.viewModel.updateRange(maxAmps)
        fragment.viewModel.setLoading(true, null)
        fragment.viewModel.updateRecommendation(null)
    }
}
