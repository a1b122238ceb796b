package dk.ixvovo.bright.core.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import dk.ixvovo.bright.map.model.CachedLocation

@Dao
interface LocationDao {
    /**
     * A location already cached under the same id is replaced, so repeated updates keep one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cachedLocation: CachedLocation)

    /**
     * Uses the default abort strategy, so one duplicate key fails the whole batch.
     */
    @Insert()
    suspend fun insertAll(cachedLocations: List<CachedLocation>)

    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM location")
    suspend fun getLocationList(): List<CachedLocation>?

    @Query("DELETE FROM location WHERE id = :id")
    suspend fun remove(id: String)

    @Query("DELETE FROM location")
    suspend fun deleteAll()
}
