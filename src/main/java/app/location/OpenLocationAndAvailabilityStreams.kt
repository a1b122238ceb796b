/*
 * Opens the live location and availability connections for a MapRepository by launching coroutines
 * in the given scope. Each connection is created and connected on the IO dispatcher.
 */
package app.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

internal class OpenLocationAndAvailabilityStreams(
    private val scope: CoroutineScope,
    private val repository: MapRepository
) {
    /**
     * Returns only the roaming job. The two other launches are separate children of the scope, so
     * cancelling the returned Job leaves them running.
     */
    fun run(): Job {
        scope.launch { withContext(Dispatchers.IO) { ConnectToLocationUpdates(scope, repository).connect() } }
        scope.launch { withContext(Dispatchers.IO) { ConnectToAvailabilityUpdates(scope, repository).connect() } }
        // Only started when a roaming location is currently selected
        return scope.launch {
            repository.selectedLocation?.let {
                AppLogger.logger.log("Selected roaming POI: ${it.id}")
                withContext(Dispatchers.IO) { ConnectToRoamingAvailabilityEvses(scope, it, repository).connect() }
            }
        }
    }
}
