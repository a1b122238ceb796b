package dk.ixvovo.bright.core.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime as f
import org.threeten.bp.ZoneId

/**
 * The search_results table with snake_case columns, as the DAO queries and the migrations name them.
 */
@Entity(tableName = "search_results")
data class SearchResult(
    @PrimaryKey
    @ColumnInfo(name = "place_id")
    val placeId: String,
    val lat: Double,
    val lng: Double,
    @ColumnInfo(name = "place_name")
    val placeName: String,
    // current date-time in the system zone
    @ColumnInfo(name = "updated_at")
    val updatedAt: f = Clock.system(ZoneId.systemDefault()).let { clock ->
        val instant = Instant.ofEpochMilli(System.currentTimeMillis())
        /**
         * Set at construction, so a re-created result gets a fresh time.
         */
        f.ofEpochSecond(instant.epochSecond, instant.nano, clock.zone.rules.getOffset(instant))
    }
)
