package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates

internal class HandleDeepLinkStringCoroutine(
		private val fragment: MapFragment,
		private val locationName: String
) {

	operator fun invoke() {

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
			// A null showRoute counts as false.
			fragment.markerManager.animateMarkers(location, showRoute == true, true)
		}
	}
}
