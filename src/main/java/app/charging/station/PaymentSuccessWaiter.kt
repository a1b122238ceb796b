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

/**
 * The launch-block form of waitForPaymentSuccess, as callers pass it to launch:
 * PaymentSuccessWaiter(args.., null). The trailing continuation argument is unused.
 */
class PaymentSuccessWaiter(
    private val repository: StationRepository,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        repository.waitForPaymentSuccess()
    }
}
