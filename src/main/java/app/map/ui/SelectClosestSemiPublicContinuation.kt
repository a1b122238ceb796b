/*
 * Reloads the semi-public locations nearest the user off the main thread, optionally appends a
 * given POI, and publishes the list only when it differs. It then hands the list without the POI
 * to onSemiPublicMarkerSelected.
 */
package app.map.ui

import androidx.lifecycle.viewModelScope
import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun selectClosestSemiPublicAndCharging(
    viewModel: MapViewModel2,
    poi: Location?
) {
    val rawLocations: List<Location> =
        withContext(Dispatchers.Default) { findClosestSemiPublicPoiCoroutine(viewModel) } ?: emptyList()
    val finalLocations: List<Location> = if (poi != null) {
        rawLocations + poi
    } else {
        rawLocations
    }
    // The equality check prevents a repeated post, and the search flag changes only when the list
    // does.
    if (viewModel.locationsLiveData.value != finalLocations) {
        viewModel.locationsLiveData.postValue(finalLocations)
        viewModel.isSearchOpen.set(finalLocations.any { it.isSemiPublic })
    }
    // rawLocations excludes the appended poi.
    viewModel.viewModelScope.launch(Dispatchers.Main) { onSemiPublicMarkerSelected(viewModel, rawLocations) }
}
