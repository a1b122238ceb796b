package app.station

import kotlinx.coroutines.delay

suspend fun onNegativeButtonClick(viewModel: RemoteChargingViewModel) {
    // Waits 350 ms first; cancelling the caller during the wait skips the close.
    delay(350L)
    viewModel.chargeFlowViewModel.handleStationClose()
}

/**
 * The launch-block form of onNegativeButtonClick, as callers pass it to launch:
 * NegativeButtonClickContinuation(args.., null). The trailing continuation argument is unused.
 */
class NegativeButtonClickContinuation(
    private val viewModel: RemoteChargingViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        onNegativeButtonClick(viewModel)
    }
}
