/*
 * Adds or removes a location id in stored favorites via a fresh ArrayList; adding skips any
 * duplicate check, and removing leaves a null list null.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.Location

fun toggleFavoritePoi(isFavorite: Boolean, viewModel: MapViewModel2, location: Location) {
    val userSettings = viewModel.getAppPreferences()
    val id = location.id
    val favorites = userSettings.favorites

    if (isFavorite) {
        userSettings.setFavorites(ArrayList(favorites.orEmpty() + id))
    } else {
        userSettings.setFavorites(favorites?.filterTo(ArrayList()) { it != id })
    }
}
