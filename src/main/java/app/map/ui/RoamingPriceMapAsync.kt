package app.map.ui

import app.roaming.getRoamingPrice
import app.roaming.RoamingRepository
import dk.ixvovo.bright.roaming.model.RoamingPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns a [Map] from **EvseId** to its [RoamingPrice].
 *
 * Cached prices are returned directly; otherwise they are loaded through the [RoamingRepository] on the IO dispatcher.
 */
internal class RoamingPriceMapAsync(
    private val viewModel: MapViewModel2,
    private val evseIds: Set<String>,
) {
    suspend operator fun invoke(): Map<String, RoamingPrice?> {
        val roaming = viewModel.roamingLazy.value
        // All or nothing: one missing price reloads every id on IO. An empty id set returns an
        // empty map without dispatching.
        return if (evseIds.all { roaming.priceCache.containsKey(it) }) {
            // Relies on hasCachedPrice meaning the cached price is non-null, otherwise this
            // throws.
            evseIds.associateWith { id -> roaming.priceCache[id]!! }        // cache hit — inline, no dispatch
        } else withContext(Dispatchers.IO) {
            roaming.getRoamingPrice(evseIds) ?: emptyMap()  // cache miss — load on IO; a failed load gives no prices
        }
    }
}
