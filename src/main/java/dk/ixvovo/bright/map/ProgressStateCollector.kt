/*
 * Maps each SnackbarState onto the map fragment's loading flag. IDLE clears loading, and any other
 * state sets loading when the fragment can show it. Otherwise it only marks showLoadingPending.
 */
package dk.ixvovo.bright.map

import kotlinx.coroutines.flow.FlowCollector
import app.map.ui.MapViewModel2
import app.charging2.SnackbarState

class ProgressStateCollector(
    private val fragment: MapFragment
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val state = value as SnackbarState
        fragment.showLoadingPending =
            if (state == SnackbarState.IDLE) {
                fragment.viewModel.isLoading.value = false
                false
            } else if (!fragment.canShowLoading) {
                // Here isLoading is left unchanged; only the pending flag records the request.
                true
            } else {
                (fragment.viewModel as MapViewModel2).isLoading.value = true
                false
            }
    }
}
