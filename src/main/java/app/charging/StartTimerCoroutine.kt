/*
 * Every second, launches updateTimeUntil in a new child coroutine without waiting for it, so a
 * slow update never delays the next tick. Runs until the scope is cancelled.
 */
package app.charging

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.StartTimerCoroutine(viewModel: IOChargingDetailsViewModel) {
    while (true) {
        launch {
            viewModel.updateTimeUntil()
        }
        delay(1000)
    }
}
