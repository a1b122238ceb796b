/*
 * Publishes a calculated route: shows its formatted distance, shares a RouteData built from its
 * coordinates with the POI state, then flags POIs as loading.
 */
package app.map.ui

import dk.ixvovo.bright.map.model.RouteData

fun handleRouteData(viewModel: MapViewModel2, routeData: RouteData) {
    val formattedDistance = viewModel.formatDistance(routeData.distance)
    viewModel.distanceLabel.set(formattedDistance)

    viewModel.routeData.value = RouteData(routeData.routeCoordinates)
    viewModel.getPoiState().routeLive.value = viewModel.routeData.value

    viewModel.poiLoading.set(true)
}
