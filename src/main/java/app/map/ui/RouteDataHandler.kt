/*
 * Logs a route's distance, then handles the route data in a coroutine launched in the view model
 * scope, so invoke returns before that handling finishes.
 */
package app.map.ui

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import dk.ixvovo.bright.map.model.RouteData
import kotlinx.coroutines.launch

internal class RouteDataHandler(
	private val viewModel: MapViewModel2
) : Function1<RouteData, Unit> {
	override operator fun invoke(routeData: RouteData) {
		AppLogger.log("handleRouteData: Distance ${routeData.distance}")
		viewModel.viewModelScope.launch { handleRouteData(viewModel, routeData) }
	}
}
