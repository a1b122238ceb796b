/*
 * Starts TileProviderUpdate from the Default dispatcher; the update itself switches to Main for
 * its map calls.
 */
package app.map.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TileProviderInitJob(private val mapManager: MapManager) {
    suspend fun run() = withContext(Dispatchers.Default) {
        TileProviderUpdate(mapManager).run()
    }
}
