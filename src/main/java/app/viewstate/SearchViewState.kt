package app.viewstate

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * State shared by one place search (Koin-injected into SearchViewModel): the session token that
 * ties a search's autocomplete requests to its details fetch, and the places client.
 */
class SearchViewState : KoinComponent {
    var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    val placesClient: PlacesClient by lazy { Places.createClient(get<Context>()) }
}
