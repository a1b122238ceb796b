/*
 * Caches charging locations for the map in a local table and reads them all back at once. Writes
 * go through two insertion adapters that share the column list and bindLocation and differ only in
 * their conflict clause, plus two shared DELETE statements. Each write runs in its own transaction
 * on the database's transaction executor. getLocationList looks up each column index once, then
 * builds a CachedLocation for every row, decoding the connectors column with the same converter
 * instance that encoded it.
 */
package dk.ixvovo.bright.core.database.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.ixvovo.bright.map.model.CachedConnector;
import dk.ixvovo.bright.map.model.CachedLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of LocationDao over the location table created in AppDatabase_Impl. The
 * connectors of a location are kept in one TEXT column through RoomTypeConverters.
 */
public final class LocationDao_Impl implements LocationDao {
    /**
     * The database that every statement and transaction here runs against.
     */
    private final RoomDatabase __db;

    /**
     * insert replaces a row with the same id; insertAll keeps the abort strategy, so one duplicate
     * fails the whole batch.
     */
    private final EntityInsertionAdapter<CachedLocation> __insertionAdapterOfCachedLocation;

    /**
     * Used only by insertAll, so a batch never silently overwrites rows already cached.
     */
    private final EntityInsertionAdapter<CachedLocation> __insertionAdapterOfCachedLocation_1;

    /**
     * Encodes the connector list to text on write and decodes it on read; both directions go
     * through this one instance.
     */
    private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

    /**
     * Compiled DELETE by id, reused across calls; each use releases it so that the next call can
     * acquire it.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;

    /**
     * Compiled DELETE with no WHERE clause, reused across calls, which empties the cache.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Fifteen camelCase columns and fifteen placeholders, shared by both adapters; the indices 1
     * to 15 in bindLocation must follow this order.
     */
    private static final String COLUMNS = "(`id`,`name`,`address`,`city`,`postalCode`,`countryCode`,`lat`,`lng`,`operatorName`,`operatorPartyId`,`operatorCountryCode`,`origin`,`visibility`,`lastKnownState`,`connectors`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    public LocationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedLocation = new EntityInsertionAdapter<CachedLocation>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `location` " + COLUMNS;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CachedLocation entity) {
                bindLocation(statement, entity);
            }
        };
        this.__insertionAdapterOfCachedLocation_1 = new EntityInsertionAdapter<CachedLocation>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `location` " + COLUMNS;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CachedLocation entity) {
                bindLocation(statement, entity);
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM location WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM location";
            }
        };
    }

    /**
     * Every field except the coordinates and the state goes through bindString, which rejects
     * null, so those fields must be set. lastKnownState is widened to long here and read back with
     * getInt.
     */
    private void bindLocation(SupportSQLiteStatement statement, CachedLocation entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getCity());
        statement.bindString(5, entity.getPostalCode());
        statement.bindString(6, entity.getCountryCode());
        statement.bindDouble(7, entity.getLat());
        statement.bindDouble(8, entity.getLng());
        statement.bindString(9, entity.getOperatorName());
        statement.bindString(10, entity.getOperatorPartyId());
        statement.bindString(11, entity.getOperatorCountryCode());
        statement.bindString(12, entity.getOrigin());
        statement.bindString(13, entity.getVisibility());
        statement.bindLong(14, entity.getLastKnownState());
        // The whole connector list becomes one TEXT value, so connectors are stored and replaced
        // together with their location.
        statement.bindString(15, __roomTypeConverters.connectorSetToPrimitive(entity.getConnectors()));
    }

    @Override
    public Object insert(final CachedLocation cachedLocation, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // With OR REPLACE, inserting an id that is already cached overwrites that row:
                // inserting the same location twice leaves one row holding the second call's
                // values.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCachedLocation.insert(cachedLocation);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<CachedLocation> cachedLocations, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list shares one transaction. If the third of five rows hits an
                // existing id, the abort throws, setTransactionSuccessful is skipped and the first
                // two rows are rolled back too. An empty list commits without writing anything.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCachedLocation_1.insert(cachedLocations);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object remove(final String id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The id is bound as text, matching how bindLocation stores it; an id that is not
                // in the table deletes nothing and still commits.
                final SupportSQLiteStatement stmt = __preparedStmtOfRemove.acquire();
                stmt.bindString(1, id);
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfRemove.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Clears every cached location inside one transaction; the outer finally releases
                // the shared statement even if the delete throws.
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getLocationList(final Continuation<? super List<CachedLocation>> $completion) {
        // There is no ORDER BY, so callers get no guaranteed row order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM location", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The read runs outside a transaction, and the cancellation signal stops it if the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<CachedLocation>>() {
            @Override
            public List<CachedLocation> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Indices are looked up once, before the loop, rather than for every row; a
                    // missing column throws before any row is read.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    final int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    final int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                    final int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                    final int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    final int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    final int operatorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorName");
                    final int operatorPartyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorPartyId");
                    final int operatorCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operatorCountryCode");
                    final int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    final int visibilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    final int lastKnownStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastKnownState");
                    final int connectorsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connectors");
                    // An empty table gives an empty list, not null.
                    final List<CachedLocation> result = new ArrayList<CachedLocation>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The connectors are decoded first because the location takes them as its
                        // last constructor argument.
                        final List<CachedConnector> connectors = __roomTypeConverters.primitiveToConnectorSet(cursor.getString(connectorsIndex));
                        result.add(new CachedLocation(
                                cursor.getString(idIndex),
                                cursor.getString(nameIndex),
                                cursor.getString(addressIndex),
                                cursor.getString(cityIndex),
                                cursor.getString(postalCodeIndex),
                                cursor.getString(countryCodeIndex),
                                cursor.getDouble(latIndex),
                                cursor.getDouble(lngIndex),
                                cursor.getString(operatorNameIndex),
                                cursor.getString(operatorPartyIdIndex),
                                cursor.getString(operatorCountryCodeIndex),
                                cursor.getString(originIndex),
                                cursor.getString(visibilityIndex),
                                cursor.getInt(lastKnownStateIndex),
                                connectors));
                    }
                    return result;
                } finally {
                    // The cursor is closed before the query goes back to Room's pool, on both the
                    // success and the failure path.
                    cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Empty because this class creates its converter instance itself rather than having one
     * supplied to the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
