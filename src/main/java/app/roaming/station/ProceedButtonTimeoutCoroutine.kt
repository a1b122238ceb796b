/*
 * Holds isReady at false for two seconds, then sets it back to true.
 */
package app.roaming.station

import kotlinx.coroutines.delay

internal class ProceedButtonTimeoutCoroutine(
    private val viewModel: RoamingStationViewModel,
) {
    suspend fun run() {
        viewModel.isReady.set(false)
        delay(2_000)
        viewModel.isReady.set(true)
    }
}
