/*
 * Applies batches of EVSE availability changes from a database reference onto stored locations.
 * invoke wraps ChildEventBulkFlow in a callbackFlow so that each item is a list of child events,
 * and AvailabilityCollector handles each list. The collector writes every availability into
 * availabilityByEvseId and then rebuilds, stores and indexes the affected locations. It emits them
 * as one POI update and saves them to cache in a separate coroutine.
 */
package app.location

import app.config.ChildAdded as ChildAddedEvent
import app.config.ChildChanged as ChildChangedEvent
import app.config.ChildEvent
import app.config.ChildEventBulkFlow
import com.google.firebase.database.GenericTypeIndicator
import dk.ixvovo.bright.core.firebase.model.DbAvailability
import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class CollectAvailabilityUpdates(
    private val source: DatabaseReference,
    private val repository: MapRepository
) {
    suspend fun invoke(scope: CoroutineScope) {
        // An Int.MAX_VALUE buffer is unlimited, so the producer never suspends and no batch is
        // dropped while emit is still handling an earlier one.
        val source = callbackFlow { ChildEventBulkFlow(source).invoke(this) }.buffer(Int.MAX_VALUE)
        source.collect(AvailabilityCollector(repository, scope))
    }

    class AvailabilityCollector(
        private val repository: MapRepository,
        private val scope: CoroutineScope
    ) : FlowCollector<List<ChildEvent>> {

        companion object {
            private class DbAvailabilityType : GenericTypeIndicator<DbAvailability>()
        }

        override suspend fun emit(data: List<ChildEvent>) {
            AppLogger.log("Collecting availability")

            // Only added and changed snapshots are decoded. Removals, any other event and
            // snapshots that decode to null are skipped.
            val list = data
                .mapNotNull { event ->
                    when (event) {
                        is ChildAddedEvent,
                        is ChildChangedEvent -> {
                            event.snapshot.getValue(DbAvailabilityType())
                        }

                        else -> null
                    }?.toEvseAvailability()
                }
                .groupBy { it.locationId }
                .mapNotNull { (locationId, availability) ->
                    // Updating according EvseAvailabilities inside stored Locations
                    availability
                        .forEach { repository.availabilityByEvseId[it.evseId] = it }

                    // The EVSE entries are written to the map above before the location is
                    // rebuilt. A locationId with no stored location still gets those entries but
                    // adds nothing to the emitted list.
                    repository.findLocation(locationId)
                        ?.let { repository.applyAvailability(it, repository.buildAvailabilityMap(it)) }
                        ?.also { repository.locationsById[locationId] = it }
                        ?.also { repository.indexLocation(it) }
                }

            AppLogger.log("Emitting ${list.size} Availability updates")
            repository.emitPoiUpdate(items = list)

            // No need to wait save interaction
            scope.launch {
                repository.saveLocationsToCache(list)
            }
        }
    }
}
