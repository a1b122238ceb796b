package app.map.ui

import dk.ixvovo.bright.map.model.LocationCoordinates

internal class DrawRouteFetchCoroutine(
	private val viewModel: MapViewModel2,
	private val originCoordinates: LocationCoordinates,
	private val destinationCoordinates: LocationCoordinates
) {
	/**
	 * Longitude precedes latitude in each pair here; no origin code is sent.
	 */
	suspend operator fun invoke() = viewModel.poiState.fetchLocationRoute(
		originLng = originCoordinates.lng,
		originLat = originCoordinates.lat,
		destinationLng = destinationCoordinates.lng,
		destinationLat = destinationCoordinates.lat,
		originCode = null
		)
}
