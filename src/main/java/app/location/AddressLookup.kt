/*
 * Reverse-geocodes the held coordinates into at most one address, using the repository's shared
 * geocoder.
 */
package app.location

import android.location.Address
import dk.ixvovo.bright.map.model.LocationCoordinates

@Suppress("DEPRECATION")
class AddressLookup(private val repository: LocationRepository, private val coordinates: LocationCoordinates) {
    fun lookup(): Address? {
        return try {
            repository.geocoder.getFromLocation(coordinates.lat, coordinates.lng, 1)
                ?.firstOrNull()
        } catch (_: Exception) {
            null
        }
    }
}
