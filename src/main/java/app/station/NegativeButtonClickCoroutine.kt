package app.station

import app.charging.station.SessionState

suspend fun negativeButtonClickCoroutine(
    viewModel: RemoteChargingViewModel
){
    // Only moves the flow to the abort confirmation; nothing is aborted here.
    viewModel.chargeFlowViewModel.state.value = SessionState.CONFIRM_ABORT
}

/**
 * The launch-block form of negativeButtonClickCoroutine, as callers pass it to launch:
 * NegativeButtonClickCoroutine(args.., null). The trailing continuation argument is unused.
 */
class NegativeButtonClickCoroutine(
    private val viewModel: RemoteChargingViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        negativeButtonClickCoroutine(viewModel)
    }
}
