/*
 * Waits 300 ms, then clears the view model's swap-in-progress flag.
 */
package app.content

import kotlinx.coroutines.delay

class SwapCarsDelayCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun run() {
        delay(300L)
        viewModel.inSwapProcess = false
    }
}
