/*
 * Shows a search result on the map by switching to the unselected-marker state, storing the
 * coordinates as selected, then drawing the selected marker and animating the camera there at zoom
 * 15.
 */
package app.map.ui

import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates

internal class HandleSearchActionCoroutine(
		private val fragment: MapFragment,
		private val coordinates: LocationCoordinates,
		@Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

		fragment.applyMapState(MapState.MARKER_UNSELECTED, true)

		fragment.mapManager.selectedCoordinates = coordinates
		with(fragment.mapManager) {
			// Reads the value back from the map manager, so the marker and camera use what it
			// holds.
			selectedCoordinates?.also { coordinates ->
				showSelectedMarker(coordinates)
				animateCamera(
					coordinates = coordinates,
					zoomValue = 15f,
					null
				)
			}
		}
	}
}
