/*
 * Room access to saved place searches, keeping one row per place id. Reads return the 20 most
 * recently updated rows, and a trim query deletes every other row.
 */
package dk.ixvovo.bright.core.database.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchResult: SearchResult)

    @Query("SELECT * FROM search_results ORDER BY updated_at DESC LIMIT 20")
    fun getAllSearchResults(): LiveData<List<SearchResult>>

    @Query("DELETE FROM search_results")
    suspend fun deleteAllSearchResults()

    /**
     * Deletes every row outside the 20 that getAllSearchResults returns, capping the table at the
     * size the list can show.
     */
    @Query("DELETE FROM search_results WHERE place_id NOT IN (SELECT place_id FROM search_results ORDER BY updated_at DESC LIMIT 20)")
    suspend fun deleteOldestSearchResults()
}
