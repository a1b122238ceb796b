package dk.ixvovo.bright.core.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import dk.ixvovo.bright.map.model.CachedLocation

@Dao
interface LocationDao {
    @Insert
    suspend fun insert(cachedLocation: CachedLocation)

    /**
     * Uses the default abort strategy, so one duplicate key fails the whole batch.
     */
    @Insert()
    suspend fun insertAll(cachedLocations: List<CachedLocation>)

    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM location_table")
    suspend fun getLocationList(): List<CachedLocation>?

    @Query("DELETE FROM location_table WHERE placeId = :id")
    suspend fun remove(id: String)

    @Query("DELETE FROM location_table")
    suspend fun deleteAll()
}
