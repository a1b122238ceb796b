package app.config

import com.google.firebase.database.DatabaseException
import he.b_2
import he.c_2
import he.k_2
import he.m_2
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import me.r0_2

/**
 * Sends a [ValueEvent] to [producer] for every value of the given Firebase
 * Realtime Database [query]. A database error closes the producer with a
 * [DatabaseException]. The Firebase listener is removed when the producer is closed.
 */
internal class SnapshotStream(private val query: k_2) {

    suspend operator fun invoke(producer: ProducerScope<DataEvent>) {
        val listener = object : m_2 {
            override fun a(error: c_2) {
                producer.close(DatabaseException("Firebase Database error: ${error.b}"))
            }

            override fun b(snapshot: b_2) {
                // trySend never suspends inside the callback; if the channel cannot take the
                // snapshot, it is dropped.
                producer.trySend(ValueEvent(snapshot))
            }
        }
        query.a(r0_2(query.a, listener, re.k_2(query.b, query.c)))
        // Suspends until the producer is closed or cancelled, then removes the listener from the
        // query.
        producer.awaitClose { query.b(r0_2(query.a, listener, re.k_2(query.b, query.c))) }
    }

}
