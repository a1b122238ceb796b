package app.map.ui

import kotlinx.coroutines.delay

// Clears the marker selection, then shows the semi-public sheet half a second later.
internal suspend fun handleShowSemiPublicPoi(viewModel: MapViewModel2) {
    viewModel.viewState.value = MapState.MARKER_UNSELECTED
    // Holds the unselected state for 500 ms before the sheet state replaces it.
    delay(500)
    viewModel.viewState.value = MapState.SEMI_PUBLIC_SHOW
}

/**
 * The launch-block form of handleShowSemiPublicPoi, as callers pass it to launch:
 * ShowSemiPublicPoiContinuation(args.., null). The trailing continuation argument is unused.
 */
internal class ShowSemiPublicPoiContinuation(
    private val viewModel: MapViewModel2,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        handleShowSemiPublicPoi(viewModel)
    }
}
