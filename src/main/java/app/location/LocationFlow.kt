/*
 * Streams device positions as coordinates from the fused location client: the cached last location
 * if there is one, then updates delivered on the repository's looper with its request settings.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import dk.ixvovo.bright.map.model.LocationCoordinates
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@SuppressLint("MissingPermission")
fun locationFlow(fusedClient: FusedLocationProviderClient, repository: LocationRepository) = callbackFlow<LocationCoordinates> {
    // A null last location is ignored, so the first value may come only from updates.
    fusedClient.lastLocation.addOnSuccessListener { location: Location? ->
        location?.let { trySend(LocationCoordinates(it.latitude, it.longitude)) }
    }
    val callback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Only the newest location in each batch is emitted.
            result.locations.lastOrNull()?.let { trySend(LocationCoordinates(it.latitude, it.longitude)) }
        }
    }
    fusedClient.requestLocationUpdates(
        repository.locationRequest,
        callback,
        repository.looper
    ).addOnFailureListener { close(it) }
    awaitClose {
        fusedClient.removeLocationUpdates(callback)
    }
}
