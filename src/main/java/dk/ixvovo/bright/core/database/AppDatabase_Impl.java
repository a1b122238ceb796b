package dk.ixvovo.bright.core.database;

import android.content.Context;

import androidx.room.InvalidationTracker;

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

import l5.m_2;
import l5.n_2;

/**
 * Database with three tables, search_results, consumption_table and location, each served by a
 * lazily created DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Start index for the callback loops below.
     */
    public static final int ZERO_INDEX;
    /**
     * volatile so that a DAO published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile SearchResultDao_Impl searchResultDao;
    public volatile ConsumptionDao_Impl consumptionDao;
    public volatile LocationDao_Impl locationDao;

    static {
        ZERO_INDEX = 0;
    }

    @Override
    public final p5.c_2 e(l5.f databaseConfiguration) {
        n_2 openHelperCallback = new n_2(databaseConfiguration, new n_2.a_2(5) {
            @Override
            public void a(q5.a_2 sqliteDatabaseAdapter) {
                // Every column and nullability here must match the expected entries in g(), or the
                // check there fails. For location, this statement must also match the one in
                // Migration4To5.
                sqliteDatabaseAdapter.m("CREATE TABLE IF NOT EXISTS `search_results` (`place_id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `place_name` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`place_id`))");
                sqliteDatabaseAdapter.m("CREATE TABLE IF NOT EXISTS `consumption_table` (`id` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `location_name` TEXT, `charge_point_id` TEXT NOT NULL, `connector_id` TEXT NOT NULL, `charge_point_type` TEXT NOT NULL, `id_tag` TEXT, `subscription_id` TEXT, `home_charger_subscription_id` TEXT, `payment_method` TEXT NOT NULL, `meter_value` REAL NOT NULL, `kwh_price` REAL NOT NULL, `price` REAL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `on_network` INTEGER NOT NULL, `product_name` TEXT NOT NULL, `product_id` TEXT, `is_data_corrupted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabaseAdapter.m("CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `operatorName` TEXT NOT NULL, `operatorPartyId` TEXT NOT NULL, `operatorCountryCode` TEXT NOT NULL, `origin` TEXT NOT NULL, `visibility` TEXT NOT NULL, `lastKnownState` INTEGER NOT NULL, `connectors` TEXT NOT NULL, PRIMARY KEY(`id`))");
                sqliteDatabaseAdapter.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed id 42 keeps a single row, and OR REPLACE overwrites it on re-creation. The
                // hash stored here must equal the first string passed after this callback, so
                // change both together.
                sqliteDatabaseAdapter.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8efbcab73fcdd24f7d77699dabd36c43')");
            }

            @Override
            public void b(q5.a_2 sqliteDatabaseAdapter) {
                // Only the three entity tables are dropped, and room_master_table stays in place.
                sqliteDatabaseAdapter.m("DROP TABLE IF EXISTS `search_results`");
                sqliteDatabaseAdapter.m("DROP TABLE IF EXISTS `consumption_table`");
                sqliteDatabaseAdapter.m("DROP TABLE IF EXISTS `location`");
                // The callback list may be null when none were registered, and then nothing is
                // iterated.
                List<m_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        // The callbacks have no work for this event; only the element access remains.
                        AppDatabase_Impl.this.g.get(i).getClass();
                        i++;
                    }
                }
            }

            @Override
            public void c() {
                List<m_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        // The callbacks have no work for this event; only the element access remains.
                        AppDatabase_Impl.this.g.get(i).getClass();
                        i++;
                    }
                }
            }

            @Override
            public void d(q5.a_2 sqliteDatabaseAdapter) {
                // The adapter is stored before k() and the callbacks run, so anything they reach
                // through this instance already sees it.
                AppDatabase_Impl.this.a = sqliteDatabaseAdapter;
                AppDatabase_Impl.this.k(sqliteDatabaseAdapter);
                List<m_2.b_2> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    int i = AppDatabase_Impl.ZERO_INDEX;
                    while (i < size) {
                        AppDatabase_Impl.this.g.get(i).a(sqliteDatabaseAdapter);
                        i++;
                    }
                }
            }

            @Override
            public void f(q5.a_2 sqliteDatabaseAdapter) {
                n5.c_2.a(sqliteDatabaseAdapter);
            }

            @Override
            public n_2.b_2 g(q5.a_2 sqliteDatabaseAdapter) {
                // Expected shape of each table, checked in order. The first mismatching table
                // returns false with the expected and found descriptions, and later tables go
                // unchecked. The boolean follows NOT NULL in the CREATE statement, and 1 in the
                // fourth slot marks the primary key column.
                HashMap map = new HashMap(5);
                map.put("place_id", new n5.d_2.a_2("place_id", "TEXT", true, 1, null, 1));
                map.put("lat", new n5.d_2.a_2("lat", "REAL", true, 0, null, 1));
                map.put("lng", new n5.d_2.a_2("lng", "REAL", true, 0, null, 1));
                map.put("place_name", new n5.d_2.a_2("place_name", "TEXT", true, 0, null, 1));
                map.put("updated_at", new n5.d_2.a_2("updated_at", "INTEGER", true, 0, null, 1));
                n5.d_2 tableInfo = new n5.d_2("search_results", map, new HashSet(0), new HashSet(0));
                n5.d_2 tableInfoRead = n5.d_2.a(sqliteDatabaseAdapter, "search_results");
                if (!tableInfo.equals(tableInfoRead)) {
                    return new n_2.b_2(false, "search_results(dk.ixvovo.bright.core.database.model.SearchResult).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
                }
                // Capacity 20 matches the twenty columns of consumption_table. location_name,
                // id_tag, subscription_id, home_charger_subscription_id, price and product_id are
                // the nullable ones.
                HashMap map2 = new HashMap(20);
                map2.put("id", new n5.d_2.a_2("id", "TEXT", true, 1, null, 1));
                map2.put("transaction_id", new n5.d_2.a_2("transaction_id", "TEXT", true, 0, null, 1));
                map2.put("location_name", new n5.d_2.a_2("location_name", "TEXT", false, 0, null, 1));
                map2.put("charge_point_id", new n5.d_2.a_2("charge_point_id", "TEXT", true, 0, null, 1));
                map2.put("connector_id", new n5.d_2.a_2("connector_id", "TEXT", true, 0, null, 1));
                map2.put("charge_point_type", new n5.d_2.a_2("charge_point_type", "TEXT", true, 0, null, 1));
                map2.put("id_tag", new n5.d_2.a_2("id_tag", "TEXT", false, 0, null, 1));
                // subscription_id and home_charger_subscription_id are nullable because
                // Migration4To5 adds them to existing rows with DEFAULT NULL.
                map2.put("subscription_id", new n5.d_2.a_2("subscription_id", "TEXT", false, 0, null, 1));
                map2.put("home_charger_subscription_id", new n5.d_2.a_2("home_charger_subscription_id", "TEXT", false, 0, null, 1));
                map2.put("payment_method", new n5.d_2.a_2("payment_method", "TEXT", true, 0, null, 1));
                map2.put("meter_value", new n5.d_2.a_2("meter_value", "REAL", true, 0, null, 1));
                map2.put("kwh_price", new n5.d_2.a_2("kwh_price", "REAL", true, 0, null, 1));
                map2.put("price", new n5.d_2.a_2("price", "REAL", false, 0, null, 1));
                map2.put("start_date", new n5.d_2.a_2("start_date", "INTEGER", true, 0, null, 1));
                map2.put("end_date", new n5.d_2.a_2("end_date", "INTEGER", true, 0, null, 1));
                map2.put("duration", new n5.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                map2.put("on_network", new n5.d_2.a_2("on_network", "INTEGER", true, 0, null, 1));
                map2.put("product_name", new n5.d_2.a_2("product_name", "TEXT", true, 0, null, 1));
                map2.put("product_id", new n5.d_2.a_2("product_id", "TEXT", false, 0, null, 1));
                map2.put("is_data_corrupted", new n5.d_2.a_2("is_data_corrupted", "INTEGER", true, 0, null, 1));
                n5.d_2 tableInfo2 = new n5.d_2("consumption_table", map2, new HashSet(0), new HashSet(0));
                n5.d_2 tableInfoRead2 = n5.d_2.a(sqliteDatabaseAdapter, "consumption_table");
                if (!tableInfo2.equals(tableInfoRead2)) {
                    return new n_2.b_2(false, "consumption_table(dk.ixvovo.bright.consumption.model.ConsumptionEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
                }
                HashMap map3 = new HashMap(15);
                map3.put("id", new n5.d_2.a_2("id", "TEXT", true, 1, null, 1));
                map3.put("name", new n5.d_2.a_2("name", "TEXT", true, 0, null, 1));
                map3.put("address", new n5.d_2.a_2("address", "TEXT", true, 0, null, 1));
                map3.put("city", new n5.d_2.a_2("city", "TEXT", true, 0, null, 1));
                map3.put("postalCode", new n5.d_2.a_2("postalCode", "TEXT", true, 0, null, 1));
                map3.put("countryCode", new n5.d_2.a_2("countryCode", "TEXT", true, 0, null, 1));
                map3.put("lat", new n5.d_2.a_2("lat", "REAL", true, 0, null, 1));
                map3.put("lng", new n5.d_2.a_2("lng", "REAL", true, 0, null, 1));
                map3.put("operatorName", new n5.d_2.a_2("operatorName", "TEXT", true, 0, null, 1));
                map3.put("operatorPartyId", new n5.d_2.a_2("operatorPartyId", "TEXT", true, 0, null, 1));
                map3.put("operatorCountryCode", new n5.d_2.a_2("operatorCountryCode", "TEXT", true, 0, null, 1));
                map3.put("origin", new n5.d_2.a_2("origin", "TEXT", true, 0, null, 1));
                map3.put("visibility", new n5.d_2.a_2("visibility", "TEXT", true, 0, null, 1));
                map3.put("lastKnownState", new n5.d_2.a_2("lastKnownState", "INTEGER", true, 0, null, 1));
                map3.put("connectors", new n5.d_2.a_2("connectors", "TEXT", true, 0, null, 1));
                n5.d_2 tableInfo3 = new n5.d_2("location", map3, new HashSet(0), new HashSet(0));
                n5.d_2 tableInfoRead3 = n5.d_2.a(sqliteDatabaseAdapter, "location");
                if (!tableInfo3.equals(tableInfoRead3)) {
                    return new n_2.b_2(false, "location(dk.ixvovo.bright.map.model.CachedLocation).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
                }
                // Reached only when all three tables match.
                return new n_2.b_2(true, null);
            }

            @Override
            public void e() {}
        }, "8efbcab73fcdd24f7d77699dabd36c43", "19dc72e8cca3ec3b523e49f53c128596");
        Context context = databaseConfiguration.b;
        String name = databaseConfiguration.c;
        // A null context stops here with IllegalArgumentException before any configuration is
        // built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        p5.c_2.b_2 configuration = new p5.c_2.b_2(context, name, openHelperCallback, false);
        return databaseConfiguration.a.a(configuration);
    }

    @Override
    public final InvalidationTracker d() {
        // Change notifications cover only the tables named here, so a new table must be added to
        // this list as well.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "search_results", "consumption_table", "location");
    }

    @Override
    public final Set<Class<? extends m5.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final List f() {
        // Migrations for upgrading existing databases, with Migration4To5 handling version 4 to 5.
        return Arrays.asList(new SearchResultsMigration(), new ConsumptionTableMigration(), new LocationTableMigration(), new Migration4To5());
    }

    @Override // dk.ixvovo.bright.core.database.AppDatabase
    public final ConsumptionDao consumptionDao() {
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
    public final Map<Class<?>, List<Class<?>>> h() {
        // Maps each DAO interface to the converter classes its implementation reports as required.
        HashMap map = new HashMap();
        map.put(SearchResultDao.class, SearchResultDao_Impl.getRequiredConverters());
        map.put(ConsumptionDao.class, ConsumptionDao_Impl.getRequiredConverters());
        map.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
        return map;
    }
}
