package app.config

import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends a [ValueEvent] to [producer] for every value of the given Firebase
 * Realtime Database [query]. A database error closes the producer with a
 * [DatabaseException]. The Firebase listener is removed when the producer is closed.
 */
internal class SnapshotStream(private val query: Query) {

    suspend operator fun invoke(producer: ProducerScope<DataEvent>) {
        val listener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                producer.close(DatabaseException("Firebase Database error: ${error.message}"))
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // trySend never suspends inside the callback; if the channel cannot take the
                // snapshot, it is dropped.
                producer.trySend(ValueEvent(snapshot))
            }
        }
        query.addValueEventListener(listener)
        // Suspends until the producer is closed or cancelled, then removes the listener from the
        // query.
        producer.awaitClose { query.removeEventListener(listener) }
    }

}
