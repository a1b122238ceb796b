/*
 * Koin definition that builds the Room AppDatabase file on first use and caches it in
 * AppDatabase.instance, so later calls return that same object.
 */
package app.di

import android.content.Context
import androidx.room.Room
import dk.ixvovo.bright.core.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseSingleton : (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase {
        val loc = scope.get<Context>()
        // The null check is repeated inside the lock so that two threads that both saw null still
        // build only one database.
        return AppDatabase.instance ?: synchronized(AppDatabase.Companion) {
            AppDatabase.instance ?: Room.databaseBuilder(
                loc.applicationContext,
                AppDatabase::class.java,
                "clever_new.db",
            ).apply {
                // When no migration fits, Room rebuilds the tables and discards stored rows.
                fallbackToDestructiveMigration()
            }.build().also {
                AppDatabase.instance = it
            }
        }
    }
}
