/*
 * Requests a route from origin to destination through the view model's POI state, unpacking each
 * coordinate pair into separate latitude and longitude arguments.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.LocationCoordinates

internal class DrawRouteFetchCoroutine(
	private val viewModel: MapViewModel2,
	private val originCoordinates: LocationCoordinates,
	private val destinationCoordinates: LocationCoordinates
) {
	/**
	 * No road types are avoided.
	 */
	suspend operator fun invoke() = viewModel.poiState.getLocationRoute(
		lat = originCoordinates.lat,
		lng = originCoordinates.lng,
		endLat = destinationCoordinates.lat,
		endLng = destinationCoordinates.lng,
		avoid = emptyList()
		)
}
