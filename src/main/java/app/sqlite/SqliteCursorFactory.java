/*
 * Builds cursors for raw queries by first binding a support query's arguments onto the framework
 * query object, then wrapping the driver and query in a plain SQLiteCursor; the database adapter
 * creates one factory per query call.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class SqliteCursorFactory
    implements SQLiteDatabase.CursorFactory {
  public final SupportSQLiteQuery supportQuery;

  public SqliteCursorFactory(SupportSQLiteQuery sqSupportQuery) {
    supportQuery = sqSupportQuery;
  }

  @Override
  public final Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery) {
    // Arguments go onto sqLiteQuery before the cursor exists, so SQL run with empty selection args
    // still gets its values.
    supportQuery.bindTo(new FrameworkSQLiteProgram(sqLiteQuery));
    return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
  }

}
