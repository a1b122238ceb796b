package dk.ixvovo.bright.core.database;

import m5.b_2;

/**
 * Upgrade step from schema 4 to 5.
 */
public final class Migration4To5 extends b_2 {
    public final AppDatabase.DatabaseCallback helper;

    public Migration4To5() {
        super(4, 5);
        this.helper = new AppDatabase.DatabaseCallback();
    }

    @Override
    public final void a(q5.a_2 sqliteDatabaseAdapter) {
        // Plain DROP TABLE fails if the table is missing, so a version-4 database must contain all
        // three.
        sqliteDatabaseAdapter.m("DROP TABLE `location_table`");
        sqliteDatabaseAdapter.m("DROP TABLE `poi_table`");
        sqliteDatabaseAdapter.m("DROP TABLE `favorites`");
        // Nullable with DEFAULT NULL, so existing rows get null and match the expected
        // consumption_table schema.
        sqliteDatabaseAdapter.m("ALTER TABLE `consumption_table` ADD COLUMN `home_charger_subscription_id` TEXT DEFAULT NULL");
        sqliteDatabaseAdapter.m("ALTER TABLE `consumption_table` ADD COLUMN `subscription_id` TEXT DEFAULT NULL");
        // Must stay identical to the location statement in AppDatabase_Impl so migrated and
        // freshly created databases pass the same check.
        sqliteDatabaseAdapter.m("CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `operatorName` TEXT NOT NULL, `operatorPartyId` TEXT NOT NULL, `operatorCountryCode` TEXT NOT NULL, `origin` TEXT NOT NULL, `visibility` TEXT NOT NULL, `lastKnownState` INTEGER NOT NULL, `connectors` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The spec's post-migration hook has no work; only the field access remains.
        this.helper.getClass();
    }
}
