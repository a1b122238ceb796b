package app.search

import androidx.lifecycle.viewModelScope
import app.cards.PlaceItem
import com.google.android.libraries.places.api.model.Place
import dk.ixvovo.bright.core.Failure
import dk.ixvovo.bright.core.database.model.SearchResult
import dk.ixvovo.bright.map.model.LocationCoordinates
import kotlinx.coroutines.launch

/**
 * Receives the details fetched for a tapped place suggestion: the place is kept as a recent
 * search, its coordinates are handed to the map (pendingCoordinates) and the search screen closes
 * with SELECT_LOCATION once its exit animation delay has passed.
 */
class PlaceSelectionCallback(private val viewModel: SearchViewModel, private val item: PlaceItem) {

    fun onPlaceFetched(place: Place) {
        val latLng = place.latLng
        if (latLng == null) {
            onFailure(null)
            return
        }
        viewModel.repository.pendingCoordinates = LocationCoordinates(latLng.latitude, latLng.longitude)
        viewModel.viewModelScope.launch {
            SaveSearchResult(viewModel, SearchResult(item.placeId, latLng.latitude, latLng.longitude, item.placeName)).run()
            SelectLocationDelay(viewModel).run()
        }
    }

    fun onFailure(@Suppress("UNUSED_PARAMETER") error: Exception?) {
        viewModel.failures.value = Failure.ServerError
    }
}
