package dk.ixvovo.bright.core.database.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchResultDao {
    /**
     * REPLACE on placeId turns a repeated search into a refresh of its updatedAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchResult: SearchResult)

    @Query("SELECT * FROM SearchResult ORDER BY updatedAt DESC LIMIT 20")
    fun getAllSearchResults(): LiveData<List<SearchResult>>

    @Query("DELETE FROM SearchResult")
    suspend fun deleteAllSearchResults()

    /**
     * Keeps only the 20 newest, the same limit getAllSearchResults reads; change both together.
     */
    @Query("DELETE FROM SearchResult WHERE placeId NOT IN (SELECT placeId FROM SearchResult ORDER BY updatedAt DESC LIMIT 20)")
    suspend fun deleteOldestSearchResults()
}
