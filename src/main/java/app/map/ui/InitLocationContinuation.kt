package app.map.ui

import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import dk.ixvovo.bright.map.model.LocationCoordinates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Suspends as long as the location flow keeps emitting and handles each value in
 * LocationCollector.
 */
internal suspend fun initLocation(viewModel: MapViewModel) {
    val config = viewModel.configLazy.value
    config.locationFlow
        .collect(LocationCollector(viewModel))
}

private class LocationCollector(
    private val viewModel: MapViewModel
) : FlowCollector<LocationCoordinates?> {
    override suspend fun emit(value: LocationCoordinates?) {
        val loc = value
        // Published even when null, so observers also see the location going away.
        viewModel.locationLiveData.value = loc
        if (loc != null) {
            val mapController = viewModel.getMapController()
            // The map setup and container animation run once, because lastCenter is set just
            // below.
            if (mapController.lastCenter == null) {
                val googleMap = mapController.googleMap
                if (googleMap != null) {
                    val height = mapController.poiDetailsMiniHeight
                    val width = mapController.poiDetailsMiniWidth
                    try {
                        googleMap.a.C0(height, width)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
                mapController.animateContainer()
            }
            mapController.lastCenter = loc
            viewModel.getMapController().moveCurrentLocation(loc, viewModel.debouncedFilters.value)
            val selectedLoc = viewModel.selectedLocation
            selectedLoc?.coordinates?.let { poiCoords ->
                val userPos = LatLng(loc.lat, loc.lng)
                val poiPos = LatLng(poiCoords.lat, poiCoords.lng)
                val distance = ad.d_2.b0(userPos, poiPos)
                val remoteConfig = viewModel.remoteConfigLazy.value
                val threshold = remoteConfig.remoteConfig.getDouble("distance_threshold")
                val farFromPoi = distance > threshold
                // Refresh the selected POI only when the distance crosses the threshold
                if (farFromPoi != (viewModel.selectedDistance?.let { it > threshold } ?: !farFromPoi)) {
                    val selectedPoiId = viewModel.getPoiState().selectedPoiId.value
                    val foundLocation = selectedPoiId?.let { viewModel.getPoiState().findLocationById(it) }
                    if (foundLocation != null) {
                        viewModel.updateChargeButtonState(foundLocation)
                    }
                }
                viewModel.selectedDistance = distance
            }
            var shouldUpdate = true
            viewModel.currentCoordinates?.let { curCoords ->
                val prevLatLng = curCoords.toLatLng()
                val currentLatLng = loc.toLatLng()
                val dist = ad.d_2.b0(prevLatLng, currentLatLng)
                // The first fix always updates. After that, only a move of at least 10.0 from the
                // stored coordinates does.
                shouldUpdate = dist >= 10.0
            }
            if (shouldUpdate) {
                // Stored only on update, so small moves add up against the last accepted point.
                viewModel.currentCoordinates = loc
                viewModel.viewModelScope.launch {
                    selectClosestSemiPublicAndCharging(viewModel, null)
                }
            }
        }
        // Runs for every emission, null ones included.
        viewModel.calculateInitialState()
    }
}

/**
 * The launch-block form of initLocation, as callers pass it to launch:
 * InitLocationContinuation(args.., null). The trailing continuation argument is unused.
 */
internal class InitLocationContinuation(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        initLocation(viewModel)
    }
}
