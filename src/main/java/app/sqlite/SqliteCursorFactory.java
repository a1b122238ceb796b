package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import l5.k_2;

import p5.e_2;

/**
 * Lets the query bind its own arguments onto the SQLiteQuery that each new cursor uses.
 */
public final class SqliteCursorFactory
    implements SQLiteDatabase.CursorFactory {
  public final e_2 supportQuery;

  public SqliteCursorFactory(e_2 sqSupportQuery) {
    supportQuery = sqSupportQuery;
  }

  @Override
  public final Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver, String s, SQLiteQuery sqLiteQuery) {
    // Binding happens before the cursor is built, so its first fill already sees the arguments.
    supportQuery.d(new k_2(sqLiteQuery));
    return new SQLiteCursor(sqLiteCursorDriver, s, sqLiteQuery);
  }

}
