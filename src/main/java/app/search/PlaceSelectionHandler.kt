package app.search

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
        val viewModel = fragment.viewModel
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
        // Both outcomes go to the same PlaceSelectionCallback, which is created once for this place.
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response -> callback.onPlaceFetched(response.place) }
            .addOnFailureListener { error -> callback.onFailure(error) }
    }
}
