package dk.ixvovo.bright.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import ho.a_2
import ho.d_2
import ho.f
import ho.o_2

/**
 * The table name defaults to the class name, which the DAO queries use.
 */
@Entity
data class SearchResult(
    @PrimaryKey
    val placeId: String,
    val lat: Double,
    val lng: Double,
    val placeName: String,
    // current date-time in the system zone
    val updatedAt: f = a_2.a_3(o_2.t()).let { clock ->
        val instant = d_2.u(System.currentTimeMillis())
        /**
         * Set at construction, so a re-created result gets a fresh time.
         */
        f.J(instant.a, instant.b, clock.a.s().a(instant))
    }
)
