/*
 * Resets the map for a coordinate deep link: it deselects any POI, applies the unselected-marker
 * state, then moves the camera to the given coordinates.
 */
package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates

internal class HandleDeepLinksCoroutine(
		private val fragment: MapFragment,
		private val coordinates: LocationCoordinates,
		@Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

		fragment.mapManager.deselectPoi()
		fragment.applyMapState(MapState.MARKER_UNSELECTED, true)

		val deepLinkParser = fragment.deepLinkParser

		// the zoom level is consumed once
		val zoom = deepLinkParser.zoom
		deepLinkParser.zoom = null

		// The camera moves last, after the deselection and state change, using the zoom read
		// before the parser field was cleared; a null zoom is passed through.
		fragment.mapManager.moveCamera(
				coordinates = coordinates,
				zoom = zoom
		)
	}
}
