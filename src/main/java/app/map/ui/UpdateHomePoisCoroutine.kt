package app.map.ui

import dk.ixvovo.bright.installations.model.Installation

/**
 * Suspending, so it must be called from a coroutine; it only delegates to the map controller.
 */
suspend fun updateHomePois(viewModel: MapViewModel2, installations: List<Installation>) {
    viewModel.getMapController().updateAllHomePois(installations)
}
