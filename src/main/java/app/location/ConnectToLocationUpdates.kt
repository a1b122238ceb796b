/*
 * Starts background collectors for location data from Realtime Database: one for the clever path,
 * held in cacheJob, and, unless a remote config flag is set, one for the hubject path, held in
 * mapJob. Each earlier job is cancelled before its replacement launches.
 */
package app.location

import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectToLocationUpdates(
    private val scope: CoroutineScope,
    private val repository: MapRepository
) {
    suspend fun connect() {
        val firebase = FirebaseDatabase.getInstance()

        val cleverRef = firebase.getReference("prod/locations/V1/clever")
        repository.cacheJob?.cancel()
        repository.cacheJob = scope.launch(Dispatchers.Default) {
            CollectLocationUpdates(cleverRef, false, repository).invoke(this)
        }

        // When the flag is true, any mapJob already running is left untouched.
        if (!repository.remoteConfigManager.remoteConfig.getBoolean("emergency_disable_roaming")) {
            val hubjectRef = firebase.getReference("prod/locations/V1/hubject")
            repository.mapJob?.cancel()
            repository.mapJob = scope.launch(Dispatchers.Default) {
                CollectLocationUpdates(hubjectRef, true, repository).invoke(this)
            }
        }
    }
}
