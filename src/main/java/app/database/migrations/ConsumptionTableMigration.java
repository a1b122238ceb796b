/*
 * Creates consumption_table when Room upgrades the database from schema version 2 to 3.
 */
package app.database.migrations;

/**
 * Migration from version 2 to version 3.
 * Adds the consumption_table.
 */
public final class ConsumptionTableMigration extends androidx.room.migration.Migration {

    public ConsumptionTableMigration() {
        super(2, 3);
    }

    /**
     * IF NOT EXISTS leaves an existing table untouched, even one with different columns. The
     * column names, types, NOT NULL flags and primary key here must match what Room expects for
     * the entity, because Room checks the schema after migrating and fails on a mismatch.
     */
    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Create consumption_table
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `consumption_table` (" +
                "`id` TEXT NOT NULL, " +
                "`transaction_id` TEXT NOT NULL, " +
                "`location_name` TEXT, " +
                "`charge_point_id` TEXT NOT NULL, " +
                "`connector_id` TEXT NOT NULL, " +
                "`charge_point_type` TEXT NOT NULL, " +
                "`id_tag` TEXT, " +
                "`payment_method` TEXT NOT NULL, " +
                "`meter_value` REAL NOT NULL, " +
                "`kwh_price` REAL NOT NULL, " +
                "`price` REAL, " +
                "`start_date` INTEGER NOT NULL, " +
                "`end_date` INTEGER NOT NULL, " +
                "`duration` INTEGER NOT NULL, " +
                "`on_network` INTEGER NOT NULL, " +
                "`product_name` TEXT NOT NULL, " +
                "`product_id` TEXT, " +
                "`is_data_corrupted` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")"
        );
    }
}
