/*
 * Flow collector that asks the view model's callback to refresh on each true value; false values
 * and a null callback do nothing.
 */
package app.map.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector(
    private val mapViewModel: MapViewModel2
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            mapViewModel.callback?.onRefresh()
        }
    }
}
