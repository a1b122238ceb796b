/*
 * Falls back to the straight-line distance when a route request fails: it shows that distance,
 * sets the loading flag, may publish a one-point route, and finally posts the failure.
 */
package app.map.ui

import logging.AppLogger
import util.LocaleUtils
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.bright.core.Failure
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.RouteData

internal class RouteFailureHandler(
	private val viewModel: MapViewModel2,
	private val originCoordinates: LocationCoordinates,
	private val destinationCoordinates: LocationCoordinates
) : Function1<Failure, Unit> {
	override operator fun invoke(failure: Failure) {
		/*
		update distance
		 */
		val distance: Double = LocaleUtils.distanceBetween(
			LatLng(originCoordinates.lat, originCoordinates.lng),
			LatLng(destinationCoordinates.lat, destinationCoordinates.lng)
		) / 1000
		// The value is the distanceBetween result divided by 1000, so 2500 becomes 2.5.
		AppLogger.log("handleRouteFailure: Distance $distance")

		viewModel.distanceLabel.set(viewModel.formatDistance(distance))
		viewModel.poiLoading.value = true

		/*
		publish the straight-line distance as route data
		 */
		if (viewModel.mapController.showBuildings && viewModel.hasActiveSession()) {
			// Cleared before publishing, so a later failure skips this block until showBuildings
			// is set true again.
			viewModel.mapController.showBuildings = false
			// The route holds only the destination point, paired with the straight-line distance.
			viewModel.mapController.routeData.value =
				RouteData(listOf(destinationCoordinates), distance)
		}
		/*
		post value to view
		 */
		viewModel.failures.value = failure
	}
}
