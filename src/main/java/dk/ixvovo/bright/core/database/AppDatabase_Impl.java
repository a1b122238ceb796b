/*
 * Builds and opens a Room database at schema version 5 with three tables (search_results,
 * consumption_table and location) and hands out one DAO for each. createOpenHelper wraps a
 * delegate in a RoomOpenHelper. On a new file the delegate creates the tables and writes the
 * identity hash into room_master_table. On an existing file Room checks that hash and, after any
 * migrations, calls onValidateSchema to compare each table with the expected columns. onOpen
 * stores the open handle and starts the invalidation tracker before user callbacks run, and the
 * DAO getters share this instance's lock to build each DAO lazily at most once.
 */
package dk.ixvovo.bright.core.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.migrations.ConsumptionTableMigration;
import app.database.migrations.LocationTableMigration;
import app.database.migrations.SearchResultsMigration;

import dk.ixvovo.bright.core.database.model.ConsumptionDao;
import dk.ixvovo.bright.core.database.model.ConsumptionDao_Impl;
import dk.ixvovo.bright.core.database.model.LocationDao;
import dk.ixvovo.bright.core.database.model.LocationDao_Impl;
import dk.ixvovo.bright.core.database.model.SearchResultDao;
import dk.ixvovo.bright.core.database.model.SearchResultDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Start index for the three callback loops below; set to 0 in the static block.
     */
    public static final int ZERO_INDEX;
    /**
     * The DAO fields are volatile, so the unlocked null check in each getter sees a DAO only after
     * another thread has fully built it.
     */
    public volatile SearchResultDao_Impl searchResultDao;
    public volatile ConsumptionDao_Impl consumptionDao;
    public volatile LocationDao_Impl locationDao;

    static {
        ZERO_INDEX = 0;
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 5 is the schema version Room compares with the file's stored version to choose
        // between create, migrate or plain open. The two strings after the delegate are the
        // identity hash and its legacy form, and the first must equal the hash written into
        // room_master_table below, or Room rejects the file on open.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // These column lists must match onValidateSchema and the location statement in
                // Migration4To5 exactly; a difference in type or nullability makes validation fail
                // on the next upgrade.
                sqliteDatabaseAdapter.execSQL("CREATE TABLE IF NOT EXISTS `search_results` (`place_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `place_name` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`place_id`))");
                sqliteDatabaseAdapter.execSQL("CREATE TABLE IF NOT EXISTS `consumption_table` (`id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `location_name` TEXT, `charge_point_id` TEXT NOT NULL, `connector_id` TEXT NOT NULL, `charge_point_type` TEXT NOT NULL, `id_tag` TEXT, `subscription_id` TEXT, `home_charger_subscription_id` TEXT, `payment_method` TEXT NOT NULL, `meter_value` REAL NOT NULL, `kwh_price` REAL NOT NULL, `price` REAL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `on_network` INTEGER NOT NULL, `product_name` TEXT NOT NULL, `product_id` TEXT, `is_data_corrupted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabaseAdapter.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `operatorName` TEXT NOT NULL, `operatorPartyId` TEXT NOT NULL, `operatorCountryCode` TEXT NOT NULL, `origin` TEXT NOT NULL, `visibility` TEXT NOT NULL, `lastKnownState` INTEGER NOT NULL, `connectors` TEXT NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabaseAdapter.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room reads back on open; INSERT OR REPLACE
                // keeps a single row even if table creation runs again after a destructive
                // migration.
                sqliteDatabaseAdapter.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8efbcab73fcdd24f7d77699dabd36c43')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // Used by Room for destructive migration: the three tables are dropped before
                // callbacks are told, and createAllTables then rebuilds them and rewrites the hash
                // row.
                sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `search_results`");
                sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `consumption_table`");
                sqliteDatabaseAdapter.execSQL("DROP TABLE IF EXISTS `location`");
                // mCallbacks is the builder's callback list and is null when none were added; the
                // loop reads the size once and notifies callbacks in list order.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(sqliteDatabaseAdapter);
                        i++;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // Room calls this after createAllTables on a new file, so callbacks see the
                // freshly created, empty tables.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(sqliteDatabaseAdapter);
                        i++;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // mDatabase is set first and the invalidation tracker initialized next, both
                // before user onOpen callbacks, so a callback that queries through this database
                // finds it ready.
                AppDatabase_Impl.this.mDatabase = sqliteDatabaseAdapter;
                AppDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabaseAdapter);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(sqliteDatabaseAdapter);
                        i++;
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // Removes Room's FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(sqliteDatabaseAdapter);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabaseAdapter) {
                // Each expected table is built from column specs (name, SQL type, not-null,
                // primary-key position, default, origin) and compared with what TableInfo.read
                // finds in the file. The first mismatch returns a failure showing both, which
                // makes Room abort the open. A primary-key position of 1 marks the single key
                // column, and 0 marks all others.
                HashMap<String, TableInfo.Column> map = new HashMap<>(5);
                map.put("place_id", new TableInfo.Column("place_id", "TEXT", true, 1, null, 1));
                map.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                map.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                map.put("place_name", new TableInfo.Column("place_name", "TEXT", true, 0, null, 1));
                map.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("search_results", map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo tableInfoRead = TableInfo.read(sqliteDatabaseAdapter, "search_results");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_results(dk.ixvovo.bright.core.database.model.SearchResult).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // Twenty expected columns, of which location_name, id_tag, subscription_id,
                // home_charger_subscription_id, price and product_id are nullable (false),
                // matching the nullable columns in createAllTables and the two that Migration4To5
                // adds.
                HashMap<String, TableInfo.Column> map2 = new HashMap<>(20);
                map2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map2.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, 1));
                map2.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, 1));
                map2.put("charge_point_id", new TableInfo.Column("charge_point_id", "TEXT", true, 0, null, 1));
                map2.put("connector_id", new TableInfo.Column("connector_id", "TEXT", true, 0, null, 1));
                map2.put("charge_point_type", new TableInfo.Column("charge_point_type", "TEXT", true, 0, null, 1));
                map2.put("id_tag", new TableInfo.Column("id_tag", "TEXT", false, 0, null, 1));
                map2.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, 1));
                map2.put("home_charger_subscription_id", new TableInfo.Column("home_charger_subscription_id", "TEXT", false, 0, null, 1));
                map2.put("payment_method", new TableInfo.Column("payment_method", "TEXT", true, 0, null, 1));
                map2.put("meter_value", new TableInfo.Column("meter_value", "REAL", true, 0, null, 1));
                map2.put("kwh_price", new TableInfo.Column("kwh_price", "REAL", true, 0, null, 1));
                map2.put("price", new TableInfo.Column("price", "REAL", false, 0, null, 1));
                map2.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                map2.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
                map2.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                map2.put("on_network", new TableInfo.Column("on_network", "INTEGER", true, 0, null, 1));
                map2.put("product_name", new TableInfo.Column("product_name", "TEXT", true, 0, null, 1));
                map2.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
                map2.put("is_data_corrupted", new TableInfo.Column("is_data_corrupted", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("consumption_table", map2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo tableInfoRead2 = TableInfo.read(sqliteDatabaseAdapter, "consumption_table");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new RoomOpenHelper.ValidationResult(false, "consumption_table(dk.ixvovo.bright.consumption.model.ConsumptionEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                // All fifteen location columns are not-null, so any statement creating this table
                // must carry exactly these NOT NULL clauses.
                HashMap<String, TableInfo.Column> map3 = new HashMap<>(15);
                map3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                map3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map3.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                map3.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                map3.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0, null, 1));
                map3.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                map3.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                map3.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                map3.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, 1));
                map3.put("operatorPartyId", new TableInfo.Column("operatorPartyId", "TEXT", true, 0, null, 1));
                map3.put("operatorCountryCode", new TableInfo.Column("operatorCountryCode", "TEXT", true, 0, null, 1));
                map3.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, 1));
                map3.put("visibility", new TableInfo.Column("visibility", "TEXT", true, 0, null, 1));
                map3.put("lastKnownState", new TableInfo.Column("lastKnownState", "INTEGER", true, 0, null, 1));
                map3.put("connectors", new TableInfo.Column("connectors", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("location", map3, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo tableInfoRead3 = TableInfo.read(sqliteDatabaseAdapter, "location");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new RoomOpenHelper.ValidationResult(false, "location(dk.ixvovo.bright.map.model.CachedLocation).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabaseAdapter) {}
        }, "8efbcab73fcdd24f7d77699dabd36c43", "19dc72e8cca3ec3b523e49f53c128596");
        // A null context is rejected before any helper is built; a null name gives an in-memory
        // database under SupportSQLiteOpenHelper's rules.
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build();
        // The builder's factory creates the helper, with the RoomOpenHelper above as its callback
        // for create, upgrade and open events.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker watches just the three entity tables by
        // name, so a new table must be added here as well as in createAllTables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "search_results", "consumption_table", "location");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, so the builder need not supply any.
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, if a
            // delete throws, none are.
            super.beginTransaction();
            db.execSQL("DELETE FROM `search_results`");
            db.execSQL("DELETE FROM `consumption_table`");
            db.execSQL("DELETE FROM `location`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had already begun one, for
            // example beginTransaction and then clearAllTables, endTransaction only closes the
            // nested level, inTransaction stays true and VACUUM is skipped.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns a new list with new migration objects on each call; Room picks among them by their
     * start and end versions.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Migrations for upgrading existing databases, with Migration4To5 handling version 4 to 5.
        // Room adds these to the builder's migrations when it opens the database.
        return Arrays.<Migration>asList(new SearchResultsMigration(), new ConsumptionTableMigration(), new LocationTableMigration(), new Migration4To5());
    }

    @Override // dk.ixvovo.bright.core.database.AppDatabase
    public final ConsumptionDao consumptionDao() {
        // Double-checked locking: after the first call the unlocked read returns directly, and the
        // second null check inside the lock stops two first callers from each building a DAO. For
        // example, threads A and B both see null; A takes the lock and builds it, then B takes the
        // lock, finds it set and returns the same instance.
        ConsumptionDao_Impl consumptionDao_Impl;
        if (this.consumptionDao != null) {
            return this.consumptionDao;
        }
        synchronized (this) {
            if (this.consumptionDao == null) {
                this.consumptionDao = new ConsumptionDao_Impl(this);
            }
            consumptionDao_Impl = this.consumptionDao;
        }
        return consumptionDao_Impl;
    }

    @Override // dk.ixvovo.bright.core.database.AppDatabase
    public final SearchResultDao searchResultDao() {
        // Same lazy single-instance pattern as consumptionDao, on the same lock.
        SearchResultDao_Impl searchResultDao_Impl;
        if (this.searchResultDao != null) {
            return this.searchResultDao;
        }
        synchronized (this) {
            if (this.searchResultDao == null) {
                this.searchResultDao = new SearchResultDao_Impl(this);
            }
            searchResultDao_Impl = this.searchResultDao;
        }
        return searchResultDao_Impl;
    }

    @Override // dk.ixvovo.bright.core.database.AppDatabase
    public final LocationDao locationDao() {
        // Same pattern again; because all three getters lock this, building one DAO briefly blocks
        // the first creation of the others.
        LocationDao_Impl locationDao_Impl;
        if (this.locationDao != null) {
            return this.locationDao;
        }
        synchronized (this) {
            if (this.locationDao == null) {
                this.locationDao = new LocationDao_Impl(this);
            }
            locationDao_Impl = this.locationDao;
        }
        return locationDao_Impl;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces and values the converter classes each implementation
        // reports; Room checks these against the converters given to the builder.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(SearchResultDao.class, SearchResultDao_Impl.getRequiredConverters());
        map.put(ConsumptionDao.class, ConsumptionDao_Impl.getRequiredConverters());
        map.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        return map;
    }
}
