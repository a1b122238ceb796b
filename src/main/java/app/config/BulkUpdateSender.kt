package app.config

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

internal class BulkUpdateSender(
    val childEventMap: ConcurrentHashMap<String, ChildEvent>,
    val updateChannel: ProducerScope<List<ChildEvent>>
) {
    // Waits one second, then sends all collected events at once and empties the map
    suspend fun send() {
        // If cancelled here, the map is left untouched for the next sender.
        delay(1000L)
        val copy = childEventMap.keys.mapNotNull { childEventMap.remove(it) }
        updateChannel.send(copy)
    }
}
