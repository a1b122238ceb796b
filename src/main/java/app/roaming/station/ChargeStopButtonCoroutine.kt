/*
 * Stops the current charge by calling stopCharge with both flags set to false.
 */
package app.roaming.station

/**
 * Extracted suspend operation for `viewModel.onChargeStopButtonClicked()`.
 */
internal class ChargeStopButtonCoroutine(
    private val viewModel: RoamingStationViewModel,
) {
    suspend fun run() {
        viewModel.stopCharge(false, false)
    }
}
