package app.map.ui

import dk.ixvovo.bright.installations.model.Installation

/**
 * Suspending, so it must be called from a coroutine; it only delegates to the map controller.
 */
suspend fun updateHomePois(viewModel: MapViewModel2, installations: List<Installation>) {
    viewModel.getMapController().updateAllHomePois(installations)
}

/**
 * The launch-block form of updateHomePois, as callers pass it to launch:
 * UpdateHomePoisCoroutine(args.., null). The trailing continuation argument is unused.
 */
class UpdateHomePoisCoroutine(
    private val viewModel: MapViewModel2,
    private val installations: List<Installation>,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        updateHomePois(viewModel, installations)
    }
}
