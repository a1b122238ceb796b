/*
 * Runs an AvailabilityCheck for the view model's charge point on the IO dispatcher and cancels the
 * pending timeout job once the check returns; the class wraps this call as a launch block.
 */
package app.station

import app.charging.station.AvailabilityCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkChargePointAlive(viewModel: RemoteChargingViewModel) {
    val vm = viewModel.chargeFlowViewModel
    val id = viewModel.chargePointId
    val number = viewModel.stationNumber
    // Post-increment: this check gets the current step number, and the counter moves on for the
    // next one.
    val flowIndex = viewModel.flowStep++
    withContext(Dispatchers.IO) { with(AvailabilityCheck(vm, id, flowIndex, number)) { check() } }
    // Reached only after check() returns, so the timeout stays armed while the check runs and is
    // not cancelled if it throws.
    viewModel.timeoutJob?.cancel()
}

/**
 * The launch-block form of checkChargePointAlive, as callers pass it to launch:
 * CheckChargePointAliveContinuation(args.., null). The trailing continuation argument is unused.
 */
class CheckChargePointAliveContinuation(
    private val viewModel: RemoteChargingViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        checkChargePointAlive(viewModel)
    }
}
