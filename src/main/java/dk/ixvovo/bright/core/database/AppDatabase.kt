/*
 * Declares the Room database over the consumption, cached-location and search-result tables, with
 * the RoomTypeConverters conversions applied to all of them. Room generates the implementation,
 * and each abstract getter returns the data access object for one table.
 */
package dk.ixvovo.bright.core.database

import androidx.room.Database
import androidx.room.TypeConverters

import dk.ixvovo.bright.consumption.model.ConsumptionEntity
import dk.ixvovo.bright.core.database.model.ConsumptionDao
import dk.ixvovo.bright.core.database.model.LocationDao
import dk.ixvovo.bright.core.database.model.RoomTypeConverters
import dk.ixvovo.bright.core.database.model.SearchResult
import dk.ixvovo.bright.core.database.model.SearchResultDao
import dk.ixvovo.bright.map.model.CachedLocation

import androidx.room.RoomDatabase

import androidx.room.migration.AutoMigrationSpec

/**
 * exportSchema makes Room write each version's schema to a file, so a later version change can be
 * checked against it.
 */
@Database(entities = [ConsumptionEntity::class, CachedLocation::class, SearchResult::class], version = 5, exportSchema = true)
@TypeConverters(RoomTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun consumptionDao(): ConsumptionDao
    abstract fun locationDao(): LocationDao
    abstract fun searchResultDao(): SearchResultDao

    class DatabaseCallback : AutoMigrationSpec

    companion object{
        /**
         * Volatile, so a database assigned on one thread is seen by every thread that reads the
         * field.
         */
        @Volatile
        var instance: AppDatabase? = null
    }

}
