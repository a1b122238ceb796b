/*
 * Prepares the favorite toggle for a POI's details: seeds the observable checked state and label
 * from stored favorites, treating a null list as not favorite. The registered callback refreshes
 * the label and launches toggleFavoritePoi on each later change; it is kept in pendingMapCallback.
 */
package app.map.ui

import androidx.lifecycle.viewModelScope
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.launch

fun loadPoiDetails(viewModel: MapViewModel2, location: Location) {
    val isFavorite = viewModel.getAppPreferences().favorites?.contains(location.id) ?: false
    viewModel.onPropertyChangedCallback.set(isFavorite)

    val labelResource =
        if (isFavorite) R.string.favorite_label else R.string.favorite_unchecked_label
    viewModel.favoriteLabel.set(viewModel.getAppContext().getString(labelResource))

    viewModel.pendingMapCallback = viewModel.onPropertyChangedCallback.addPropertyChangedCallback {
        val isChecked = viewModel.onPropertyChangedCallback.get()
        val labelRes =
            if (isChecked) R.string.favorite_label else R.string.favorite_unchecked_label
        viewModel.favoriteLabel.set(viewModel.getAppContext().getString(labelRes))

        viewModel.viewModelScope.launch {
            toggleFavoritePoi(isChecked, viewModel, location)
        }
    }
}
