/*
 * Collects the configured location flow and, for each fix, publishes it, moves the map, re-checks
 * the selected POI's distance and may reload nearby semi-public locations. initLocation suspends
 * for as long as the flow keeps emitting, and LocationCollector.emit does the per-fix work. That
 * work reads and writes state shared on MapViewModel2: the controller's lastCenter,
 * selectedDistance and currentCoordinates. InitLocationContinuation wraps initLocation so it can
 * be passed to launch.
 */
package app.map.ui

import android.os.RemoteException
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import dk.ixvovo.bright.map.model.LocationCoordinates
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import util.LocaleUtils

internal suspend fun initLocation(viewModel: MapViewModel2) {
    val config = viewModel.configLazy.value
    config.locationFlow
        .collect(LocationCollector(viewModel))
}

private class LocationCollector(
    private val viewModel: MapViewModel2
) : FlowCollector<LocationCoordinates?> {
    override suspend fun emit(value: LocationCoordinates?) {
        val loc = value
        // The live data is set even for a null fix, so observers also see the location going away.
        viewModel.locationLiveData.value = loc
        if (loc != null) {
            val mapController = viewModel.getMapController()
            // A null lastCenter marks the first non-null fix, so padding and the container
            // animation run only once, because lastCenter is set right after.
            if (mapController.lastCenter == null) {
                // Keeps the map's controls clear of the mini details card.
                mapController.updatePadding()
                mapController.animateContainer()
            }
            mapController.lastCenter = loc
            viewModel.getMapController().moveCurrentLocation(loc, viewModel.debouncedFilters.value)
            val selectedLoc = viewModel.selectedLocation
            selectedLoc?.coordinates?.let { poiCoords ->
                val userPos = LatLng(loc.lat, loc.lng)
                val poiPos = LatLng(poiCoords.lat, poiCoords.lng)
                val distance = LocaleUtils.computeDistanceBetween(userPos, poiPos)
                val remoteConfig = viewModel.remoteConfigLazy.value
                val threshold = remoteConfig.remoteConfig.getDouble("distance_threshold")
                val farFromPoi = distance > threshold
                // Refresh the selected POI only when the distance crosses the threshold
                if (farFromPoi != (viewModel.selectedDistance?.let { it > threshold } ?: !farFromPoi)) {
                    val selectedPoiId = viewModel.getPoiState().selectedPoiId.value
                    val foundLocation = selectedPoiId?.let { viewModel.getPoiState().findLocation(it) }
                    if (foundLocation != null) {
                        viewModel.updateChargeButtonState(foundLocation)
                    }
                }
                // Stored after the check so the next fix compares against this reading.
                viewModel.selectedDistance = distance
            }
            // With no stored coordinates the reload always runs. Otherwise it runs only after a
            // move of at least 10.0, and currentCoordinates stays at the last position that
            // triggered a reload.
            var shouldUpdate = true
            viewModel.currentCoordinates?.let { curCoords ->
                val prevLatLng = curCoords.toLatLng()
                val currentLatLng = loc.toLatLng()
                val dist = LocaleUtils.computeDistanceBetween(prevLatLng, currentLatLng)
                shouldUpdate = dist >= 10.0
            }
            if (shouldUpdate) {
                viewModel.currentCoordinates = loc
                // The reload runs in its own coroutine, so emit returns without waiting for it.
                viewModel.viewModelScope.launch {
                    selectClosestSemiPublicAndCharging(viewModel, null)
                }
            }
        }
        // This runs on every emission, including null fixes that skip all the map work above.
        viewModel.calculateInitialState()
    }
}

/**
 * The launch-block form of initLocation, as callers pass it to launch:
 * InitLocationContinuation(args.., null). The trailing continuation argument is unused.
 */
internal class InitLocationContinuation(
    private val viewModel: MapViewModel2,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        initLocation(viewModel)
    }
}
