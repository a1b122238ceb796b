package app.config

import com.google.firebase.database.DatabaseException
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * Collects Firebase child events (added, changed, removed, moved) for the
 * given [query] and sends them to [producer] in batches.
 *
 * Events are kept per child key in a [ConcurrentHashMap], so only the latest
 * event of each child is sent. A batch is sent after 1 second without new events.
 *
 * The listener is removed from the query when the producer is closed.
 */
class ChildEventBulkFlow(private val query: Query) {

    suspend operator fun invoke(producer: ProducerScope<List<ChildEvent>>) {
        val childEventMap = ConcurrentHashMap<String, ChildEvent>()
        // Holds the pending send job, shared by all callbacks, so each new event can cancel it.
        val updateJobRef=Ref.ObjectRef<Job>()

        val listener = object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {
                // Ends the flow with this error; awaitClose below then removes the listener.
                producer.close(DatabaseException("Firebase Database error: ${error.message}"))
            }

            override fun onChildChanged(snapshot: DataSnapshot, key: String?) {
                // Snapshots without a key are skipped because the map is keyed by child key.
                val id = snapshot.key ?: return
                // A later event for the same child replaces the earlier one; for example, an add
                // followed by a remove within a second sends only ChildRemoved.
                childEventMap[id] = ChildChanged(snapshot, key)
                scheduleBatchUpdate(childEventMap,updateJobRef,producer)
            }

            override fun onChildMoved(snapshot: DataSnapshot, key: String?) {
                val id = snapshot.key ?: return
                childEventMap[id] = ChildMoved(snapshot, key)
                scheduleBatchUpdate(childEventMap,updateJobRef,producer)
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                val id = snapshot.key ?: return
                childEventMap[id] = ChildRemoved(snapshot)
                scheduleBatchUpdate(childEventMap,updateJobRef,producer)
            }

            override fun onChildAdded(snapshot: DataSnapshot, key: String?) {
                val id = snapshot.key ?: return
                childEventMap[id] = ChildAdded(snapshot, key)
                scheduleBatchUpdate(childEventMap,updateJobRef,producer)
            }
        }

        query.addChildEventListener(listener)

        producer.awaitClose {
            query.removeEventListener(listener)
        }
    }

    // Cancels the pending batch and starts a new one, so a batch is only sent once events stop arriving
    private fun scheduleBatchUpdate(
        childEventMap: ConcurrentHashMap<String, ChildEvent>,
        updateJobRef: Ref.ObjectRef<Job>,
        producer: ProducerScope<List<ChildEvent>>,
    ) {
        // Cancelling during the one-second delay leaves the collected events in the map for the
        // new job.
        updateJobRef.element?.cancel()
        updateJobRef.element = producer.launch(Dispatchers.Default) {
            BulkUpdateSender(childEventMap, producer).send()
        }
    }


}
