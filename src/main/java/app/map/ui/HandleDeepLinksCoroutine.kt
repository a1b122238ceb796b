package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates

internal class HandleDeepLinksCoroutine(
		private val fragment: MapFragment,
		private val coordinates: LocationCoordinates
) {

	operator fun invoke() {

		fragment.mapManager.deselectPoi()
		fragment.setMarkerState(MarkerState.MARKER_UNSELECTED, animate = true)

		val deepLinkParser = fragment.deepLinkParser

		// the zoom level is consumed once
		val zoom = deepLinkParser.zoom
		deepLinkParser.zoom = null

		// Zoom is null when the deep link carried none or it was already consumed; it is passed on
		// unchanged.
		fragment.mapManager.moveCamera(
				coordinates = coordinates,
				zoom = zoom
		)
	}
}
