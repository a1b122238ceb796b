/*
 * Flow collector that copies each emitted image URL, null included, into the view model's
 * userImageUrl.
 */
package app.map.ui

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedImageUrlCollector(
    private val mapViewModel: MapViewModel2
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        mapViewModel.userImageUrl.value = value
    }
}
