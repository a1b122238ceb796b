package app.charging.station

import kotlinx.coroutines.delay

/**
 * After 20 seconds this overwrites whatever state is current, unless the calling coroutine is
 * cancelled first.
 */
suspend fun StationRepository.waitForPaymentSuccess() {
    delay(20_000)
    state.value = SessionState.STILL_WAITING
}
