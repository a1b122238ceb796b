package app.map.ui

import dk.ixvovo.bright.map.model.LocationCoordinates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DrawRouteCoroutine(
	private val viewModelRef: MapViewModel2,
	private val destinationCoordinates: LocationCoordinates
) {

	/**
	 * Fetch route shape data and hand the result to the failure or route data handler.
	 */
	suspend operator fun invoke() {

		/*
		return if no origin location is known
		 */
		val originCoordinates: LocationCoordinates = viewModelRef.locationLiveData.value ?: return

		val viewModel = viewModelRef
		val destination = destinationCoordinates

		// The fetch runs on Dispatchers.Default, but fold runs both handlers back on the caller's
		// context; on failure, both endpoints allow a straight-line distance.
		withContext(Dispatchers.Default) {
			DrawRouteFetchCoroutine(viewModel, originCoordinates, destination)()
		}.fold(RouteFailureHandler(viewModel, originCoordinates, destination), RouteDataHandler(viewModel))

	}
}
