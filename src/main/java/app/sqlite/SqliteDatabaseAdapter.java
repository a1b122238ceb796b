package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.List;

import p5.e_2;
import p5.f;

/**
 * Exposes a framework SQLiteDatabase through the p5.b_2 interface, and every method forwards
 * straight to db.
 */
public final class SqliteDatabaseAdapter
    implements p5.b_2 {
  /**
   * One shared empty array passed as selection args, because a0 leaves binding to the cursor
   * factory.
   */
  public static final String[] NO_ARGS = new String[0];
  public final SQLiteDatabase db;

  public SqliteDatabaseAdapter(SQLiteDatabase sqLiteDatabase) {
    db = sqLiteDatabase;
  }

  @Override
  public final void f() {
    db.beginTransaction();
  }

  @Override
  public final void G() {
    db.setTransactionSuccessful();
  }

  @Override
  public final void H() {
    // Starts an IMMEDIATE transaction, so with write-ahead logging other connections can keep
    // reading.
    db.beginTransactionNonExclusive();
  }

  @Override
  public final void Q() {
    // Commits only if G was called after the transaction began; otherwise the work is rolled back.
    db.endTransaction();
  }

  @Override
  public final boolean h0() {
    return db.inTransaction();
  }

  @Override
  public final boolean isOpen() {
    return db.isOpen();
  }

  public final void setVersion(int i) {
    db.setVersion(i);
  }

  @Override
  public final boolean m0() {
    return db.isWriteAheadLoggingEnabled();
  }

  @Override
  public final List<Pair<String, String>> k() {
    return db.getAttachedDbs();
  }

  @Override
  public final void m(String s) {
    db.execSQL(s);
  }

  public final void execSqlWithArgs(String s, Object[] args) {
    db.execSQL(s, args);
  }

  @Override
  public final f s(String s) {
    return new SqliteStatementAdapter(db.compileStatement(s));
  }

  @Override
  public final Cursor a0(e_2 sqSupportQuery) {
    // The factory binds the query's arguments when the cursor is created.
    return db.rawQueryWithFactory(new SqliteCursorFactory(sqSupportQuery), sqSupportQuery.a(), NO_ARGS, null);
  }

  public final Cursor query(String s) {
    // Goes through a0 so plain SQL takes the same factory path as bound queries.
    return a0(new p5.a_2(s));
  }

  @Override
  public final void close() {
    db.close();
  }

  public final String getPath() {
    return db.getPath();
  }

}
