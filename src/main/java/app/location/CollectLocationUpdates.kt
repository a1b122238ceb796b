/*
 * Keeps the repository's location store in step with a database reference of locations, either
 * roaming or public as set by the enabled flag. Each batch of child events is collected in
 * LocationCollector.emit. Added and changed active locations are rebuilt with their current
 * availability, stored under the snapshot key, indexed and emitted together as one POI update.
 * Removed locations are dropped asynchronously. The emitted batch is then saved to cache without
 * waiting. For roaming, the batch's operators are merged into connectorFilterFlow. Otherwise
 * routeLoadingFlow is raised.
 */
package app.location

import app.config.ChildAdded as ChildAddedEvent
import app.config.ChildChanged as ChildChangedEvent
import app.config.ChildEvent
import app.config.ChildEventBulkFlow
import app.config.ChildRemoved as ChildRemovedEvent
import com.google.firebase.database.GenericTypeIndicator
import dk.ixvovo.bright.core.firebase.model.DbLocation
import dk.ixvovo.bright.map.model.LocationState
import dk.ixvovo.bright.map.model.toRoamingFilterList
import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import kotlinx.coroutines.Dispatchers

class CollectLocationUpdates(
    private val source: DatabaseReference,
    private val enabled: Boolean,
    private val repository: MapRepository
) {
    suspend fun invoke(scope: CoroutineScope) {
        callbackFlow { ChildEventBulkFlow(source).invoke(this) }.buffer(Int.MAX_VALUE)
            .collect(LocationCollector(enabled, repository, scope))
    }

    class LocationCollector(
        private val enabled: Boolean,
        private val repository: MapRepository,
        private val scope: CoroutineScope
    ) : FlowCollector<List<ChildEvent>> {

        companion object {
            private class DbLocationType : GenericTypeIndicator<DbLocation>()
        }

        override suspend fun emit(data: List<ChildEvent>) {
            AppLogger.log("Collecting ${if (enabled) "Roaming" else "Public"} locations")

            val list = data
                .mapNotNull { event ->
                    val key = event.snapshot.key ?: return@mapNotNull null
                    when (event) {
                        is ChildAddedEvent,
                        is ChildChangedEvent -> {
                            // A snapshot that fails to decode or is not Active is skipped. Any
                            // entry already stored under that key is neither replaced nor removed
                            // here.
                            val dbLocation =
                                (event.snapshot.getValue(DbLocationType()))
                                    ?.takeIf { it.state == LocationState.Active } ?: return@mapNotNull null

                            // The flag passed to toLocation is true only when this location's id
                            // equals the currently selected location id. The result is stored
                            // under the snapshot key, not under locationId.
                            dbLocation.toLocation(repository.selectedLocationIdLive.value == dbLocation.locationId)
                                .let { repository.applyAvailability(it, repository.buildAvailabilityMap(it)) }
                                .also { repository.locationsById[key] = it }
                                .also { repository.indexLocation(it) }
                        }

                        is ChildRemovedEvent -> {
                            // Removal runs in its own coroutine, with the repository work on
                            // Dispatchers.Default. It never holds up this batch, and removed
                            // locations never appear in the emitted or cached list.
                            scope.launch {
                                repository.locationsById[key]
                                    ?.let { withContext(Dispatchers.Default) { repository.removeLocation(it) } }
                            }
                            null
                        }

                        else -> null
                    }
                }

            AppLogger.log("Emitting ${list.size} ${if (enabled) "Roaming" else "Public"} updates")
            repository.emitPoiUpdate(items = list)

            // No need to wait save interaction
            scope.launch {
                repository.saveLocationsToCache(list)
            }
            // The filter merge is launched separately so emit returns without waiting for it. An
            // empty batch leaves the filters unchanged.
            if (enabled) {
                scope.launch {
                    if (list.isNotEmpty()) {
                        val roaming = list
                            .associateBy { it.id }
                            .toRoamingFilterList()
                        // Example: old [DK{A,B}] with roaming [DK{B',C}, SE{D}] gives cachedCodes
                        // [DK]. DK becomes {A,B',C}, and SE is new, so the result is [SE{D},
                        // DK{A,B',C}]. A cached country with no match keeps its operators.
                        repository.connectorFilterFlow.update { old ->
                            val cachedCodes = old.map { it.countryCode }
                            old
                                .map { country ->
                                    val actualOperators = roaming
                                        .firstOrNull { it.countryCode == country.countryCode }
                                        ?.operators
                                        .orEmpty()
                                    val actualIds = actualOperators.map { it.id }
                                    // Cached operators missing from the actual locations, followed by the actual ones
                                    country.copy(
                                        operators = country.operators
                                            .filterNot { operator -> operator.id in actualIds }
                                            .let { it + actualOperators }
                                    )
                                }
                                // Countries of the actual locations that are not cached yet come first
                                .let { roaming.filterNot { it.countryCode in cachedCodes } + it }
                        }
                    }
                }
            } else if (!repository.routeLoadingFlow.value) {
                // Public batches only ever raise this flag to true. The check skips rewriting it
                // when it is already set.
                repository.routeLoadingFlow.value = true
            }
        }
    }
}
