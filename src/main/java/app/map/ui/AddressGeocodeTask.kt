/*
 * Geocodes one address string into a LatLng by taking the geocoder's first match and caching it in
 * the shared addressCache of MapManager.
 */
package app.map.ui

import com.google.android.gms.maps.model.LatLng

internal class AddressGeocodeTask(
    private val mapManager: MapManager,
    private val address: String
) {
    suspend fun invokeSuspend(): LatLng? {
        return try {
            mapManager.geocoder.getFromLocationName(address, 1)
                ?.firstOrNull()
                ?.let { result ->
                    LatLng(result.latitude, result.longitude).also {
                        // Only a found match is cached, keyed by the exact address string; a miss
                        // or an exception caches nothing and returns null.
                        mapManager.addressCache[address] = it
                    }
                }
        } catch (e: Exception) {
            // A failed lookup is reported as no result
            null
        }
    }
}
