/*
 * Room access to the consumption table: it reads the list newest first or one row by id, inserts
 * and deletes rows, and replaces the whole history at once.
 */
package dk.ixvovo.bright.core.database.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import dk.ixvovo.bright.consumption.model.ConsumptionEntity

@Dao
interface ConsumptionDao {
    @Query("SELECT * FROM consumption_table ORDER BY start_date DESC")
    suspend fun getConsumptionList(): List<ConsumptionEntity>

    @Insert
    suspend fun insert(consumptionEntity: ConsumptionEntity)


    @Query("SELECT * FROM consumption_table WHERE id = :id")
    suspend fun getConsumptionSession(id: Int): ConsumptionEntity?

    @Query("DELETE FROM consumption_table WHERE id = :id")
    suspend fun remove(id: Int)

    /**
     * Runs as one transaction, so if any insert fails the delete is rolled back too, and readers
     * never see the table half replaced.
     */
    @Transaction
    suspend fun updateConsumptionHistory(consumptionList: List<ConsumptionEntity>) {
        deleteConsumptionList()
        consumptionList.forEach { insert(it) }
    }


    @Query("DELETE FROM consumption_table")
    suspend fun deleteConsumptionList()

}
