/*
 * Runs until its coroutine is cancelled, and cancellation takes effect at the delay.
 */
package app.charging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls every second while a departure is pending.
 */
private suspend fun IOChargingDetailsViewModel.PollingJobCoroutine() {
    while (true) {
        if (pendingDeparture.length > 0) {
            withContext(Dispatchers.IO) {
                installations.TransactionDataCoroutine(installationsRepository, pendingDeparture, phaseMode)()
            }
        }
        // The pause comes after the IO call, so polls are one second plus the call's duration
        // apart.
        delay(1000)
    }
}
