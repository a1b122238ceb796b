package app.viewstate

/**
 * State shared by one place search (Koin-injected into SearchViewModel). The Places parts
 * (sessionToken, placesClient) that PlaceSelectionHandler reads are not part of this class yet.
 */
class SearchViewState
