/*
 * Collects Boolean values; each true sets the fragment's shared spinner state to FRAGMENT_LOADED,
 * and false is ignored.
 */
package dk.ixvovo.bright.map

import kotlinx.coroutines.flow.FlowCollector
import app.base.SpinnerState
import app.base.SpinnerViewModel

class LoadedStateCollector(
    private val fragment: MapFragment
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any non-Boolean value throws ClassCastException here.
        val result = value as Boolean
        if (result) {
            (fragment.sharedViewModel as SpinnerViewModel).state.value = SpinnerState.FRAGMENT_LOADED
        }
    }
}
