package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates

internal class HandleDeepLinkStringCoroutine(
		private val fragment: MapFragment,
		private val locationName: String,
		@Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

		val deepLinkParser = fragment.deepLinkParser
		// Read and cleared before the lookup, so it is consumed even when no location matches the
		// name.
		val showRoute = deepLinkParser.showRoute
		deepLinkParser.showRoute = null

		fragment.mapManager.deselectPoi()


		fragment.mapManager.findLocation(locationName)?.let { location ->

			fragment.mapManager.moveCamera(
					coordinates = LocationCoordinates(
							lat = location.coordinates.lat,
							lng = location.coordinates.lng
					),
					zoom = null
			)
			// Selecting the location opens its card and draws the route to it; a null showRoute
			// counts as false and leaves the card in the selected state.
			fragment.viewModel.selectLocation(location, true, true)
			fragment.mapManager.selectMarker(location.id)
			if (showRoute == true) fragment.navigateToPoiDetails(true)
		}
	}
}
