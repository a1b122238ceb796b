/*
 * Creates location_table and poi_table when Room upgrades the database from schema version 3 to 4.
 */
package app.database.migrations;

/**
 * Migration from version 3 to version 4.
 * Adds the location_table and the poi_table.
 */
public final class LocationTableMigration extends androidx.room.migration.Migration {

    /**
     * Room chains this after the 1-to-2 and 2-to-3 migrations, so a version 1 database reaches
     * version 4 only if all three are registered.
     */
    public LocationTableMigration() {
        super(3, 4);
    }

    /**
     * Both tables are created in one migrate call, so if either statement throws, the upgrade to
     * version 4 fails. Column names here are camelCase, unlike the snake_case of
     * consumption_table. Each name, type, NOT NULL flag and primary key must match what Room
     * expects for the entity, or its post-migration schema check fails.
     */
    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Create location_table
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `location_table` (" +
                "`id` TEXT NOT NULL, " +
                "`address` TEXT NOT NULL, " +
                "`chargePoints` TEXT NOT NULL, " +
                "`coordinates` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`description` TEXT NOT NULL, " +
                "`imageUrl` TEXT NOT NULL, " +
                "`isOpen24` INTEGER NOT NULL, " +
                "`isRemoteChargingSupported` INTEGER NOT NULL, " +
                "`isRoaming` INTEGER NOT NULL, " +
                "`roamingPartner` TEXT, " +
                "`countryCode` TEXT, " +
                "`locationId` TEXT NOT NULL, " +
                "`openingHours` TEXT NOT NULL, " +
                "`phoneNumber` TEXT NOT NULL, " +
                "`isFuture` INTEGER NOT NULL, " +
                "`isSemipublic` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")"
        );

        // Create poi_table for points of interest
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `poi_table` (" +
                "`id` TEXT NOT NULL, " +
                "`isSemiPublic` INTEGER NOT NULL, " +
                "`lat` REAL NOT NULL, " +
                "`lng` REAL NOT NULL, " +
                "`roaming` INTEGER NOT NULL, " +
                "`availability` TEXT, " +
                "`poiType` INTEGER NOT NULL, " +
                "`isSelected` INTEGER NOT NULL, " +
                "`roamingOperatorId` TEXT, " +
                "`roamingCountryCode` TEXT, " +
                "`roamingFilterId` TEXT NOT NULL, " +
                "`homeConnectorId` INTEGER, " +
                "PRIMARY KEY(`id`)" +
                ")"
        );
    }
}
