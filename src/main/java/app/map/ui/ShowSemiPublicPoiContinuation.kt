package app.map.ui

import kotlinx.coroutines.delay

// Clears the marker selection, then shows the semi-public sheet half a second later.
internal suspend fun handleShowSemiPublicPoi(viewModel: MapViewModel) {
    viewModel.viewState.value = MapState.MARKER_UNSELECTED
    // Holds the unselected state for 500 ms before the sheet state replaces it.
    delay(500)
    viewModel.viewState.value = MapState.SEMI_PUBLIC_SHOW
}
