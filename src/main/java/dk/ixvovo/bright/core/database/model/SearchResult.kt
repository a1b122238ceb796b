package dk.ixvovo.bright.core.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime as f
import org.threeten.bp.ZoneId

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
    val updatedAt: f = Clock.system(ZoneId.systemDefault()).let { clock ->
        val instant = Instant.ofEpochMilli(System.currentTimeMillis())
        /**
         * Set at construction, so a re-created result gets a fresh time.
         */
        f.ofEpochSecond(instant.epochSecond, instant.nano, clock.zone.rules.getOffset(instant))
    }
)
