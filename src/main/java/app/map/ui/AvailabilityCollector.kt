/*
 * Turns a stream of availability flags into map view model updates. Each emitted value goes to
 * handleAvailability, which stores its opposite in isChargingDisabled. Only a change from disabled
 * to available restores the selected location, routes to it, fetches its id off the main thread
 * and prompts sign-in if needed.
 */
package app.map.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import paymentoptions.FetchPoiIdAction

internal class AvailabilityCollector(
    private val mapViewModel: MapViewModel2
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleAvailability(value)
    }

    suspend fun handleAvailability(state: Boolean) {
        // True only when charging was disabled before this call and the new state is available; it
        // must be read before isChargingDisabled is overwritten.
        val wasEnabled = mapViewModel.isChargingDisabled && state
        mapViewModel.isChargingDisabled = !state
        // A false state hides the profile and resets availability; a true state that brings no
        // change does nothing.
        if (!wasEnabled) {
            if (!state) {
                mapViewModel.refreshSelectedPoi()
                mapViewModel.profileVisible.set(false)
                mapViewModel.resetAvailability()
            }
            return
        }
        mapViewModel.plugsLoading.set(false)
        mapViewModel.profileVisible.set(true)
        MapViewModel2.restoreSelectedLocation(mapViewModel, mapViewModel.getLocations())
        val poi = mapViewModel.findSelectedLocation()
        if (poi != null) {
            MapViewModel2.fetchRouteTo(mapViewModel, poi)
            // FetchPoiIdAction is passed as the block, so it runs on the IO dispatcher.
            val poiId = withContext(
                Dispatchers.IO,
                FetchPoiIdAction(
                    mapViewModel.getChargingSession(),
                    poi.id
                )
            )
            mapViewModel.chargingSessionId.value = poiId
        }
        if (!mapViewModel.isSignedIn()) {
            mapViewModel.authLazy.value.signInUser()
        }
        mapViewModel.refreshSelectedPoi()
    }
}
