/*
 * Upgrades a version-4 database to version 5 by dropping three old tables, adding two nullable
 * text columns to consumption_table and creating the location table. Room then validates the
 * result against onValidateSchema, so each statement must keep matching that schema.
 */
package dk.ixvovo.bright.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration4To5 extends Migration {
    public final AppDatabase.DatabaseCallback helper;

    public Migration4To5() {
        // Room runs this only when a file at version 4 is opened at version 5.
        super(4, 5);
        this.helper = new AppDatabase.DatabaseCallback();
    }

    @Override
    public final void migrate(SupportSQLiteDatabase sqliteDatabaseAdapter) {
        // IF EXISTS, since no earlier migration creates favorites, so a version-4 database may lack
        // some of the three.
        sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `location_table`");
        sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `poi_table`");
        sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `favorites`");
        // ADD COLUMN fails if the column already exists, so this expects a version-4 table without
        // either column; existing rows get NULL.
        sqliteDatabaseAdapter.execSQL("ALTER TABLE `consumption_table` ADD COLUMN `home_charger_subscription_id` TEXT DEFAULT NULL");
        sqliteDatabaseAdapter.execSQL("ALTER TABLE `consumption_table` ADD COLUMN `subscription_id` TEXT DEFAULT NULL");
        // Must stay identical to the location statement in createAllTables; IF NOT EXISTS leaves
        // any existing location table as it is for validation to judge.
        sqliteDatabaseAdapter.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `operatorName` TEXT NOT NULL, `operatorPartyId` TEXT NOT NULL, `operatorCountryCode` TEXT NOT NULL, `origin` TEXT NOT NULL, `visibility` TEXT NOT NULL, `lastKnownState` INTEGER NOT NULL, `connectors` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The spec's post-migration hook has no work; only the field access remains.
        this.helper.getClass();
    }
}
