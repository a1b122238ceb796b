/*
 * Recomputes each known location with its availability and selection state, merges the results
 * into the published list, and emits them as one batch.
 */
package app.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class UpdatePoisFromAvailabilityData(
    private val scope: CoroutineScope,
    private val repository: MapRepository
) {

    fun run() {
        // The launched job is stored on the repository, replacing any earlier reference.
        repository.emitJob = scope.launch {
            val pois = repository.locationsById.values.map {
                val availabilityMap = repository.buildAvailabilityMap(it)
                repository.markSelected(repository.applyAvailability(it, availabilityMap))
            }.filter { it.poiType != 0 }

            // For example, current [A, B] merged with updated [B'] gives [B', A].
            repository.locationsFlow.update { current ->
                pois + current.filter { poi -> poi.id !in pois.map { p -> p.id } }
            }

            repository.poiUpdatesChannel.emit(pois)

            // loadingFlow is set only once, on the first completed pass.
            if (!repository.loadingFlow.value) {
                AppLogger.logger.log("_dataReceived")
                repository.loadingFlow.value = true
            }
            repository.isInitialized = false
        }
    }
}
