/*
 * Stores and reads the charging-session records of the consumption history. Each write is a
 * suspend call on the database's transaction executor and commits only when its step finishes
 * without throwing. Each read takes a pooled query, maps every row through readEntity and hands
 * the query back once the cursor is closed. The insertion adapter and readEntity must agree on
 * column names. Both also share one RoomTypeConverters instance, so enums and dates are written
 * and read by the same conversions, and flags are stored as the integers 1 and 0.
 */
package dk.ixvovo.bright.core.database.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.ixvovo.bright.consumption.model.ConsumptionEntity;
import dk.ixvovo.bright.consumption.model.SessionPaymentOption;
import dk.ixvovo.bright.map.model.VendorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ConsumptionDao over consumption_table, whose columns are the snake-case
 * names created in AppDatabase_Impl. Enums are stored by constant name and dates as epoch
 * milliseconds through RoomTypeConverters.
 */
public final class ConsumptionDao_Impl implements ConsumptionDao {
    /**
     * The database that every statement and transaction here runs against; the DAO holds no rows
     * itself.
     */
    private final RoomDatabase __db;

    /**
     * Compiles its INSERT once and binds each ConsumptionEntity field into the twenty placeholders
     * in column order.
     */
    private final EntityInsertionAdapter<ConsumptionEntity> __insertionAdapterOfConsumptionEntity;

    /**
     * A single instance serves both writing and reading, so the text and numbers stored for enums
     * and dates round-trip through the same code.
     */
    private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

    /**
     * Compiled DELETE by id, reused across calls; each use must release it so that the next call
     * can acquire it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemove;

    /**
     * Compiled DELETE with no WHERE clause, reused across calls, which empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteConsumptionList;

    public ConsumptionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConsumptionEntity = new EntityInsertionAdapter<ConsumptionEntity>(__db) {
            @Override
            protected String createQuery() {
                // Plain INSERT aborts on an existing id, as the DAO's default strategy says.
                return "INSERT OR ABORT INTO `consumption_table` (`id`,`transaction_id`,`location_name`,`charge_point_id`,`connector_id`,`charge_point_type`,`id_tag`,`subscription_id`,`home_charger_subscription_id`,`payment_method`,`meter_value`,`kwh_price`,`price`,`start_date`,`end_date`,`duration`,`on_network`,`product_name`,`product_id`,`is_data_corrupted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indices 1 to 20 follow the column list in createQuery, so adding or
            // moving a column means changing both. Non-null fields are bound directly and nullable
            // ones through the helpers below.
            @Override
            protected void bind(SupportSQLiteStatement statement, ConsumptionEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTransactionId());
                bindNullableString(statement, 3, entity.getLocationName());
                statement.bindString(4, entity.getChargePointId());
                statement.bindString(5, entity.getConnectorId());
                // The vendor type is stored as the converter's text, and readEntity turns it back
                // with primitiveToVendorType.
                statement.bindString(6, __roomTypeConverters.vendorTypeToPrimitive(entity.getChargePointType()));
                bindNullableString(statement, 7, entity.getIdTag());
                bindNullableString(statement, 8, entity.getSubscriptionId());
                bindNullableString(statement, 9, entity.getChargerSubscriptionId());
                statement.bindString(10, __roomTypeConverters.paymentOptionToPrimitive(entity.getPaymentOption()));
                statement.bindDouble(11, entity.getMeterValue());
                statement.bindDouble(12, entity.getKWhPrice());
                // A missing price is bound as NULL rather than 0.0, so a session without a price
                // stays distinct from one priced at zero.
                if (entity.getPrice() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.getPrice());
                }
                // A null date is written as NULL, but readDate throws on NULL, so a row can only
                // be read back when both dates are set.
                bindNullableLong(statement, 14, __roomTypeConverters.dateToTimestamp(entity.getStartDate()));
                bindNullableLong(statement, 15, __roomTypeConverters.dateToTimestamp(entity.getEndDate()));
                statement.bindLong(16, entity.getDuration());
                // SQLite has no boolean type, so flags are written as 1 or 0 and read back as true
                // for any non-zero value.
                statement.bindLong(17, entity.getOnNetwork() ? 1 : 0);
                statement.bindString(18, entity.getProductName());
                bindNullableString(statement, 19, entity.getProductId());
                statement.bindLong(20, entity.isDataCorrupted() ? 1 : 0);
            }
        };
        this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM consumption_table WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteConsumptionList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM consumption_table";
            }
        };
    }

    /**
     * Binds NULL for a null value instead of handing null to bindString; index is the 1-based
     * placeholder position.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNullableLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    @Override
    public Object insert(final ConsumptionEntity consumptionEntity, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on the database's transaction executor; the explicit
        // transaction makes the row commit only when insert returns normally.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, endTransaction runs without setTransactionSuccessful, so the
                // row is rolled back and the exception reaches the calling coroutine.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfConsumptionEntity.insert(consumptionEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateConsumptionHistory(final List<ConsumptionEntity> consumptionList, final Continuation<? super Unit> $completion) {
        // The interface body (delete, then insert each) runs inside one transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConsumptionDao.DefaultImpls.updateConsumptionHistory(ConsumptionDao_Impl.this, consumptionList, __cont), $completion);
    }

    @Override
    public Object remove(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The id is bound before the transaction starts, and the outer finally releases
                // the shared statement even when the delete fails.
                final SupportSQLiteStatement stmt = __preparedStmtOfRemove.acquire();
                stmt.bindLong(1, id);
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
    public Object deleteConsumptionList(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Follows the same acquire, transaction and release order as remove, with nothing
                // to bind; on an empty table the delete removes zero rows and still commits.
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteConsumptionList.acquire();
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
                    __preparedStmtOfDeleteConsumptionList.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getConsumptionList(final Continuation<? super List<ConsumptionEntity>> $completion) {
        // start_date holds epoch milliseconds, so descending numeric order puts the newest session
        // first: rows starting at 2000 and at 1000 come back in that order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM consumption_table ORDER BY start_date DESC", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read outside a transaction. The cancellation signal lets the
        // query stop when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<List<ConsumptionEntity>>() {
            @Override
            public List<ConsumptionEntity> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // The list is sized to the row count up front; an empty table gives an empty
                    // list, never null.
                    final List<ConsumptionEntity> result = new ArrayList<ConsumptionEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(readEntity(cursor));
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

    @Override
    public Object getConsumptionSession(final int id, final Continuation<? super ConsumptionEntity> $completion) {
        // The second argument reserves one bind slot, for the id bound on the next line.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM consumption_table WHERE id = ?", 1);
        statement.bindLong(1, id);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, cancellationSignal, new Callable<ConsumptionEntity>() {
            @Override
            public ConsumptionEntity call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // An unknown id leaves the cursor empty, so the method returns null instead of
                    // throwing.
                    return cursor.moveToFirst() ? readEntity(cursor) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Reads the row under the cursor by column name, so the column order of SELECT * does not
     * matter.
     */
    private ConsumptionEntity readEntity(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing, so renaming a column in the
        // schema without changing these names fails on the first read.
        final String id = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
        final String transactionId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "transaction_id"));
        final String locationName = readNullableString(cursor, "location_name");
        final String chargePointId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charge_point_id"));
        final String connectorId = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "connector_id"));
        final VendorType chargePointType = __roomTypeConverters.primitiveToVendorType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "charge_point_type")));
        final String idTag = readNullableString(cursor, "id_tag");
        final String subscriptionId = readNullableString(cursor, "subscription_id");
        final String chargerSubscriptionId = readNullableString(cursor, "home_charger_subscription_id");
        final SessionPaymentOption paymentOption = __roomTypeConverters.primitiveToPaymentOption(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "payment_method")));
        final double meterValue = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "meter_value"));
        final double kWhPrice = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "kwh_price"));
        final int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
        // isNull is checked first because getDouble has no null result, and a missing price would
        // otherwise come back as a number.
        final Double price = cursor.isNull(priceIndex) ? null : cursor.getDouble(priceIndex);
        final Date startDate = readDate(cursor, "start_date");
        final Date endDate = readDate(cursor, "end_date");
        final long duration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration"));
        final boolean onNetwork = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "on_network")) != 0;
        final String productName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "product_name"));
        final String productId = readNullableString(cursor, "product_id");
        final boolean isDataCorrupted = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "is_data_corrupted")) != 0;
        return new ConsumptionEntity(id, transactionId, locationName, chargePointId, connectorId, chargePointType, idTag, subscriptionId, chargerSubscriptionId, paymentOption, meterValue, kWhPrice, price, startDate, endDate, duration, onNetwork, productName, productId, isDataCorrupted);
    }

    private static String readNullableString(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Turns the stored milliseconds back into a Date. A NULL column, or a converter that returns
     * null, raises IllegalStateException, so every row read here must carry both dates.
     */
    private Date readDate(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        final Date date = __roomTypeConverters.timestampToDate(cursor.isNull(index) ? null : cursor.getLong(index));
        if (date == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        }
        return date;
    }

    /**
     * Empty because this class creates its converter instance itself rather than having one
     * supplied to the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
