package garage.aldevia

import kotlinx.coroutines.delay

suspend fun AldeViaViewModel.swapCars() {
    // Suspends without blocking; if cancelled here, isSwapping stays true.
    delay(300L)

    isSwapping = false
}

/**
 * The launch-block form of swapCars, as callers pass it to launch:
 * SwapCarsContinuation(args.., null). The trailing continuation argument is unused.
 */
class SwapCarsContinuation(
    private val viewModel: AldeViaViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.swapCars()
    }
}
