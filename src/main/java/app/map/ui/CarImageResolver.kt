/*
 * Picks the image URL shown for the user's car and, on the way, may reload the map's POIs. invoke
 * first compares the car's plug mask with the one kept in the shared POI state and launches a
 * reload in the given scope when it differs and remote charging is blocked. It then returns the
 * small image, the full image or the fallback, in that order.
 */
package app.map.ui

import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.bright.garage.model.DisplayCar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.UpdatePoisFromAvailabilityData
import logging.AppLogger

internal class CarImageResolver(
    private val mapViewModel: MapViewModel2,
    private val scope: CoroutineScope,
    private val fallback: String
) {
    suspend operator fun invoke(vehicleDetails: DisplayCar?, userProfile: CustomerProfile?): String? {
        if (vehicleDetails != null) {
            val state = mapViewModel.getPoiState()
            val plugId = vehicleDetails.plugMask
            val poiChanged = state.lastPlugMask != plugId
            // The mask is stored before the check, so a second call with the same mask triggers no
            // further reload.
            state.lastPlugMask = plugId
            val remoteSupported = !mapViewModel.isRemoteChargingBlocked()
            // A changed plug mask reloads the POIs unless remote charging is active
            if (poiChanged && !remoteSupported) {
                scope.launch {
                    val poiState = mapViewModel.getPoiState()
                    // The availability update runs at most once per POI state, but the markers
                    // below are cleared and reloaded on every launch.
                    if (!poiState.isInitialized) {
                        poiState.isInitialized = true
                        AppLogger.log("updatePOIsFromAvailabilityData")
                        withContext(Dispatchers.IO) { UpdatePoisFromAvailabilityData(this, poiState).run() }
                    }
                    val mapController = mapViewModel.getMapController()
                    mapController.clearAllPois()
                    mapController.poiRenderer?.clearTileCache()
                    mapController.loadMarkers()
                }
            }
        }
        // A null profile yields the fallback even when the car has images; any reload above is
        // already scheduled.
        if (userProfile == null) {
            return fallback
        }
        val vehicleImage = vehicleDetails?.smallImageUrl
        // Blank URLs count as missing, so "  " falls through to imageUrl.
        if (vehicleDetails != null && vehicleImage != null && !vehicleImage.isBlank()) {
            return vehicleDetails.smallImageUrl
        }
        if (vehicleDetails != null) {
            val imageUrl = vehicleDetails.imageUrl
            if (imageUrl != null && !imageUrl.isBlank()) {
                return vehicleDetails.imageUrl
            }
        }
        return fallback
    }
}
