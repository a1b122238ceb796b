package app.search

import app.di.EventDispatcher
import app.places.PlaceDetailsCallback
import app.places.PlaceDetailsErrorHandler
import app.viewstate.SearchViewState
import app.cards.PlaceItem
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import dk.ixvovo.bright.search.SearchFragment

class PlaceSelectionHandler(val fragment: SearchFragment) : PlaceAdapter.OnPlaceClickListener {
    /**
     * Callback method for the place selection.
     *
     *
     * This method is called when a place is selected from the search results.
     * It fetches the place details (latitude and longitude) using the selected
     * place's ID.
     *
     * @param place The selected place item.
     */
    override fun onPlaceSelected(place: PlaceItem) {
        val viewModel = SearchFragment.viewModelOf(fragment)
        val searchViewState: SearchViewState = viewModel.preferences.value
        val placeId = place.placeId
        // Only coordinates are requested, so the fetched Place carries LAT_LNG alone.
        val fields = listOf(Place.Field.LAT_LNG)
        val callback = PlaceSelectionCallback(viewModel, place)
        // The view state's session token ties this details fetch to that session's autocomplete
        // requests.
        val request = FetchPlaceRequest.builder(placeId, fields)
            .setSessionToken(searchViewState.sessionToken)
            .build()
        val placesClient = searchViewState.placesClient
        val onSuccess = PlaceDetailsCallback(callback)
        // The f and s handlers both wrap the same PlaceSelectionCallback, which is created once
        // for this place.
        placesClient.fetchPlace(request)
            .f(EventDispatcher(2, onSuccess))
            .s(PlaceDetailsErrorHandler(0, callback))
    }
}
