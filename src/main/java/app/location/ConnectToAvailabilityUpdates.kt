/*
 * Launches a background coroutine that streams availability updates from one Realtime Database
 * path into the repository, replacing any earlier stream held in stateJob.
 */
package app.location

import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectToAvailabilityUpdates(
    private val scope: CoroutineScope,
    private val repository: MapRepository
) {
    suspend fun connect() {
        val ref =
            FirebaseDatabase.getInstance().getReference("prod/availability/V1/clever")
        // Cancelling first keeps a single collector per repository.
        repository.stateJob?.cancel()
        repository.stateJob = scope.launch(Dispatchers.Default) {
            CollectAvailabilityUpdates(ref, repository).invoke(this)
        }
    }
}
