package app.location

import he.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectToLocationUpdates(
    private val scope: CoroutineScope,
    private val repository: MapRepository
) {
    suspend fun connect() {
        val firebase = f.a()

        val cleverRef = firebase.b("prod/locations/V1/clever")
        // Each connect() replaces the running cache collector, so repeated calls never stack
        // listeners.
        repository.cacheJob?.cancel()
        repository.cacheJob = scope.launch(Dispatchers.Default) {
            CollectLocationUpdates(cleverRef, repository, false).collect()
        }

        // The hubject collector is started only while the remote flag emergency_disable_roaming is
        // false.
        if (!repository.remoteConfigManager.get().getBoolean("emergency_disable_roaming")) {
            val hubjectRef = firebase.b("prod/locations/V1/hubject")
            repository.mapJob?.cancel()
            repository.mapJob = scope.launch(Dispatchers.Default) {
                CollectLocationUpdates(hubjectRef, repository, true).collect()
            }
        }
    }
}
