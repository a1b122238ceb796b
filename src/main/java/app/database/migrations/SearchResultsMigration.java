/*
 * Creates search_results when Room upgrades the database from schema version 1 to 2.
 */
package app.database.migrations;

/**
 * Migration from version 1 to version 2.
 * Adds the search_results table.
 */
public final class SearchResultsMigration extends androidx.room.migration.Migration {

    public SearchResultsMigration() {
        super(1, 2);
    }

    /**
     * place_id is the primary key, so the table holds at most one row per place.
     */
    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Create search_results table
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `search_results` (" +
                "`place_id` TEXT NOT NULL, " +
                "`lat` REAL NOT NULL, " +
                "`lng` REAL NOT NULL, " +
                "`place_name` TEXT NOT NULL, " +
                "`updated_at` INTEGER NOT NULL, " +
                "PRIMARY KEY(`place_id`)" +
                ")"
        );
    }
}
