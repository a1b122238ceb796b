/*
 * Keeps a list of recent search results (place id, coordinates, name and update time) in the Room
 * table search_results. Writes are suspend functions that run through CoroutinesRoom.execute
 * inside a transaction, while reads come back as a LiveData. insert adds or replaces one row, and
 * the two deletes either clear the table or trim it to its 20 newest rows. The delete statements
 * are compiled once and shared between calls. getAllSearchResults reads the same 20 newest rows by
 * updated_at that the trim keeps.
 */
package dk.ixvovo.bright.core.database.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDateTime;

/**
 * Room implementation of SearchResultDao over the search_results table created in
 * AppDatabase_Impl; updated_at holds epoch milliseconds through RoomTypeConverters.
 */
public final class SearchResultDao_Impl implements SearchResultDao {
    /**
     * The database that every insert, delete and query here runs against and opens transactions
     * on.
     */
    private final RoomDatabase __db;

    /**
     * Compiled once. It binds a SearchResult's fields to the five placeholders in column order.
     */
    private final EntityInsertionAdapter<SearchResult> __insertionAdapterOfSearchResult;

    /**
     * Converts LocalDateTime to a Long for updated_at on write, and back again on read.
     */
    private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

    /**
     * A shared statement is compiled once and reused; each use must acquire it and then release
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchResults;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOldestSearchResults;

    public SearchResultDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchResult = new EntityInsertionAdapter<SearchResult>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique constraint and writes this
                // one in its place, so inserting an existing result again refreshes it instead of
                // failing.
                return "INSERT OR REPLACE INTO `search_results` (`place_id`,`lat`,`lng`,`place_name`,`updated_at`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SearchResult entity) {
                statement.bindString(1, entity.getPlaceId());
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLng());
                statement.bindString(4, entity.getPlaceName());
                // If the converter returns null, updated_at is stored as SQL NULL, and reading
                // that row back in getAllSearchResults throws.
                final Long updatedAt = __roomTypeConverters.dateTimeToTimestamp(entity.getUpdatedAt());
                if (updatedAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, updatedAt);
                }
            }
        };
        this.__preparedStmtOfDeleteAllSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_results";
            }
        };
        this.__preparedStmtOfDeleteOldestSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps only the 20 rows with the newest updated_at; with 25 rows, the 5 oldest
                // are deleted. In SQLite, NULL updated_at values sort last under DESC, so those
                // rows are deleted first.
                return "DELETE FROM search_results WHERE place_id NOT IN (SELECT place_id FROM search_results ORDER BY updated_at DESC LIMIT 20)";
            }
        };
    }

    @Override
    public Object insert(final SearchResult searchResult, final Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable as a transaction off the caller's thread, and
        // the caller is suspended until it finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached; an exception from insert rolls the transaction back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSearchResult.insert(searchResult);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllSearchResults(final Continuation<? super Unit> $completion) {
        return executeDelete(__preparedStmtOfDeleteAllSearchResults, $completion);
    }

    @Override
    public Object deleteOldestSearchResults(final Continuation<? super Unit> $completion) {
        return executeDelete(__preparedStmtOfDeleteOldestSearchResults, $completion);
    }

    /**
     * Shared body for both deletes, which differ only in the prepared statement passed in.
     */
    private Object executeDelete(final SharedSQLiteStatement preparedStatement, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The outer finally returns the statement to its SharedSQLiteStatement even when
                // the transaction throws, so later calls can reuse it.
                final SupportSQLiteStatement stmt = preparedStatement.acquire();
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
                    preparedStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * The LiveData re-runs the query whenever search_results changes while it is observed.
     */
    @Override
    public LiveData<List<SearchResult>> getAllSearchResults() {
        // The second argument is 0 because the query has no bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_results ORDER BY updated_at DESC LIMIT 20", 0);
        // Room re-runs this callable each time the tracked search_results table is invalidated
        // while the LiveData is active; false means it is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"search_results"}, false, new Callable<List<SearchResult>>() {
            @Override
            public List<SearchResult> call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Column indexes are looked up once, before the loop, and a missing column
                    // throws at once.
                    final int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_id");
                    final int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    final int lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
                    final int placeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place_name");
                    final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // The list is sized to the row count, which is at most 20 because of the
                    // LIMIT.
                    final List<SearchResult> result = new ArrayList<SearchResult>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // If any row's updated_at is NULL or converts to null, the whole query
                        // fails, not only that row.
                        final LocalDateTime updatedAt = __roomTypeConverters.timestampToDateTime(cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex));
                        if (updatedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL.");
                        }
                        result.add(new SearchResult(
                                cursor.getString(placeIdIndex),
                                cursor.getDouble(latIndex),
                                cursor.getDouble(lngIndex),
                                cursor.getString(placeNameIndex),
                                updatedAt));
                    }
                    return result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Room's list of outside type converters is empty here, because this class creates its
     * RoomTypeConverters itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
