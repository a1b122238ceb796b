/*
 * Lets code written against the support database interface run on a framework SQLiteDatabase.
 * Queries go through rawQueryWithFactory with a fresh SqliteCursorFactory that binds arguments,
 * and compiled statements come back wrapped in SqliteStatementAdapter. delete and update build
 * their SQL text here, compile it through compileStatement, bind positional arguments and run
 * executeUpdateDelete. Transactions keep the framework rule: each begin is matched by one
 * endTransaction, with setTransactionSuccessful in between to commit.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.List;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Exposes a framework SQLiteDatabase through the SupportSQLiteDatabase interface, and every method forwards
 * straight to db.
 */
public final class SqliteDatabaseAdapter
    implements androidx.sqlite.db.SupportSQLiteDatabase {
  /**
   * One shared empty array passed as selection args, because query leaves binding to the cursor
   * factory.
   */
  public static final String[] NO_ARGS = new String[0];
  /**
   * The wrapped framework database; every call here goes to it, and close() closes it for all
   * holders of this reference.
   */
  public final SQLiteDatabase db;

  public SqliteDatabaseAdapter(SQLiteDatabase sqLiteDatabase) {
    db = sqLiteDatabase;
  }

  /**
   * Must be matched by exactly one endTransaction; the framework allows nesting.
   */
  @Override
  public final void beginTransaction() {
    db.beginTransaction();
  }

  @Override
  public final void setTransactionSuccessful() {
    db.setTransactionSuccessful();
  }

  @Override
  public final void beginTransactionNonExclusive() {
    // Unlike beginTransaction, other connections can still read while this transaction is open
    // when write-ahead logging is on.
    db.beginTransactionNonExclusive();
  }

  @Override
  public final void endTransaction() {
    // Commits only if setTransactionSuccessful was called after the transaction began; otherwise the work is rolled back.
    db.endTransaction();
  }

  @Override
  public final boolean inTransaction() {
    return db.inTransaction();
  }

  @Override
  public final boolean isOpen() {
    return db.isOpen();
  }

  /**
   * Writes the schema version that getVersion reads back and needUpgrade compares against.
   */
  public final void setVersion(int i) {
    db.setVersion(i);
  }

  @Override
  public final boolean isWriteAheadLoggingEnabled() {
    return db.isWriteAheadLoggingEnabled();
  }

  @Override
  public final List<Pair<String, String>> getAttachedDbs() {
    return db.getAttachedDbs();
  }

  @Override
  public final void execSQL(String s) {
    db.execSQL(s);
  }

  /**
   * args bind in order to the ? placeholders in s.
   */
  public final void execSQL(String s, Object[] args) {
    db.execSQL(s, args);
  }

  @Override
  public final SupportSQLiteStatement compileStatement(String s) {
    // Wrapping gives delete and update a statement they can bind through the support interface and
    // then execute.
    return new SqliteStatementAdapter(db.compileStatement(s));
  }

  /**
   * A new factory per call means each returned cursor binds only this query's arguments.
   */
  @Override
  public final Cursor query(SupportSQLiteQuery sqSupportQuery) {
    // The factory binds the query's arguments when the cursor is created.
    return db.rawQueryWithFactory(new SqliteCursorFactory(sqSupportQuery), sqSupportQuery.getSql(), NO_ARGS, null);
  }

  public final Cursor query(String s) {
    // Goes through query(SupportSQLiteQuery) so plain SQL takes the same factory path as bound queries.
    return query(new SimpleSQLiteQuery(s));
  }

  @Override
  public final void close() {
    db.close();
  }

  public final String getPath() {
    return db.getPath();
  }

  // The rest of SupportSQLiteDatabase, each forwarding to db.
  @Override
  public final void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener listener) {
    // The listener receives begin, commit and rollback callbacks for this transaction.
    db.beginTransactionWithListener(listener);
  }

  @Override
  public final void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener listener) {
    db.beginTransactionWithListenerNonExclusive(listener);
  }

  @Override
  public final boolean isDbLockedByCurrentThread() {
    return db.isDbLockedByCurrentThread();
  }

  @Override
  public final boolean yieldIfContendedSafely() {
    // May end and restart the current transaction to let other threads take the lock; returns true
    // if it yielded.
    return db.yieldIfContendedSafely();
  }

  @Override
  public final boolean yieldIfContendedSafely(long sleepAfterYieldDelayMillis) {
    return db.yieldIfContendedSafely(sleepAfterYieldDelayMillis);
  }

  @Override
  public final int getVersion() {
    return db.getVersion();
  }

  @Override
  public final long getMaximumSize() {
    return db.getMaximumSize();
  }

  /**
   * Returns the size actually set, which the framework may round to a multiple of the page size.
   */
  @Override
  public final long setMaximumSize(long numBytes) {
    return db.setMaximumSize(numBytes);
  }

  @Override
  public final long getPageSize() {
    return db.getPageSize();
  }

  @Override
  public final void setPageSize(long numBytes) {
    db.setPageSize(numBytes);
  }

  @Override
  public final Cursor query(String s, Object[] args) {
    // args become the query's bind values, applied by the cursor factory like any other support
    // query.
    return query(new SimpleSQLiteQuery(s, args));
  }

  @Override
  public final Cursor query(SupportSQLiteQuery sqSupportQuery, android.os.CancellationSignal cancellationSignal) {
    // Same factory path as query(SupportSQLiteQuery), with the signal able to cancel the running
    // query.
    return db.rawQueryWithFactory(new SqliteCursorFactory(sqSupportQuery), sqSupportQuery.getSql(), NO_ARGS, null, cancellationSignal);
  }

  @Override
  public final long insert(String table, int conflictAlgorithm, android.content.ContentValues values) {
    // No null-column hack is given; the result is the new row id, or -1 if no row was inserted.
    return db.insertWithOnConflict(table, null, values, conflictAlgorithm);
  }

  @Override
  public final int delete(String table, String whereClause, Object[] whereArgs) {
    // A null or empty clause deletes every row; e.g. table "t" with clause "id=?" gives "DELETE
    // FROM t WHERE id=?".
    String where = whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause;
    SupportSQLiteStatement statement = compileStatement("DELETE FROM " + table + where);
    // whereArgs bind in order to the ? marks in the clause.
    SimpleSQLiteQuery.bind(statement, whereArgs);
    // Returns the number of rows removed.
    return statement.executeUpdateDelete();
  }

  @Override
  public final int update(String table, int conflictAlgorithm, android.content.ContentValues values, String whereClause, Object[] whereArgs) {
    // Indexed by conflictAlgorithm, matching SQLiteDatabase's CONFLICT_NONE (0) through
    // CONFLICT_REPLACE (5); an index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
    String[] conflicts = {"", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE"};
    StringBuilder sql = new StringBuilder("UPDATE").append(conflicts[conflictAlgorithm]).append(' ').append(table).append(" SET ");
    int whereCount = whereArgs == null ? 0 : whereArgs.length;
    // Value slots come first and where args after, matching the order of ? marks, since SET
    // placeholders precede the WHERE clause.
    Object[] bindArgs = new Object[values.size() + whereCount];
    int i = 0;
    // e.g. conflict 5, values {name: "a", age: 3}, clause "id=?" and args {7} give "UPDATE OR
    // REPLACE t SET name=?,age=? WHERE id=?" bound to a, 3, 7; column order follows the
    // ContentValues key set.
    for (String column : values.keySet()) {
      sql.append(i > 0 ? "," : "").append(column).append("=?");
      bindArgs[i++] = values.get(column);
    }
    // Where args fill the slots after the last value, starting at index i.
    for (int j = 0; j < whereCount; j++) {
      bindArgs[i + j] = whereArgs[j];
    }
    if (whereClause != null && !whereClause.isEmpty()) {
      sql.append(" WHERE ").append(whereClause);
    }
    SupportSQLiteStatement statement = compileStatement(sql.toString());
    SimpleSQLiteQuery.bind(statement, bindArgs);
    // Returns the number of rows changed.
    return statement.executeUpdateDelete();
  }

  @Override
  public final boolean isReadOnly() {
    return db.isReadOnly();
  }

  @Override
  public final boolean needUpgrade(int newVersion) {
    // True when newVersion is greater than the stored schema version.
    return db.needUpgrade(newVersion);
  }

  @Override
  public final void setLocale(java.util.Locale locale) {
    db.setLocale(locale);
  }

  @Override
  public final void setMaxSqlCacheSize(int cacheSize) {
    db.setMaxSqlCacheSize(cacheSize);
  }

  @Override
  public final void setForeignKeyConstraintsEnabled(boolean enable) {
    db.setForeignKeyConstraintsEnabled(enable);
  }

  /**
   * Returns false when the framework cannot switch modes, such as for an in-memory database.
   */
  @Override
  public final boolean enableWriteAheadLogging() {
    return db.enableWriteAheadLogging();
  }

  @Override
  public final void disableWriteAheadLogging() {
    db.disableWriteAheadLogging();
  }

  @Override
  public final boolean isDatabaseIntegrityOk() {
    return db.isDatabaseIntegrityOk();
  }

}
