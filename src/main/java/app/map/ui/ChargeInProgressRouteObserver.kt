/*
 * Moves the map camera once so that a charging route and the car's position are both in view. When
 * the route turns non-null, a coroutine in the view model's scope puts each route coordinate and
 * the controller's last center into a bounds builder. It pads the bounds when the route has
 * points, fits the camera with the controller's padding, and then the observer unregisters itself.
 */
package app.map.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.ixvovo.bright.map.model.RouteData
import kotlinx.coroutines.launch
import logging.AppLogger

class ChargeInProgressRouteObserver(
    private val fragment: MapViewModel2
) : Observer<RouteData?> {

    override fun onChanged(routeData: RouteData?) {
        routeData?.let {
            AppLogger.log("Charge In Progress Route")
            fragment.viewModelScope.launch {
                val mapManager = fragment.getMapController()
                val boundsBuilder = LatLngBounds.builder()
                val carPosition = mapManager.lastCenter
                // include route coordinates and the current position in the bounds builder
                if (carPosition != null) {
                    routeData.routeCoordinates.forEach {
                        boundsBuilder.include(LatLng(it.lat, it.lng))
                    }
                    // Adding the car position makes sure the builder holds at least one point, so
                    // build() does not throw when the route is empty.
                    boundsBuilder.include(carPosition.toLatLng())
                    // pad the bounds when the route has coordinates
                    if (routeData.routeCoordinates.isNotEmpty()) {
                        MapManager.padBounds(mapManager, boundsBuilder)
                    }
                    // fit the camera to the bounds
                    val gMap = mapManager.googleMap
                    if (gMap != null) {
                        val bounds = boundsBuilder.build()
                        gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapManager.padding))
                    }
                }
            }
            // The observer is removed as soon as the coroutine has been queued, not after it has
            // finished, so only the first non-null route is handled.
            fragment.getMapController().routeData.removeObserver(this)
        }
    }
}
