package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import l5.k_2;

import p5.f;

/**
 * Binding is inherited through super; this class adds only execution.
 */
public final class SqliteStatementAdapter extends k_2
    implements f {
  public final SQLiteStatement statement;

  public SqliteStatementAdapter(SQLiteStatement sQLiteStatement) {
    super(sQLiteStatement);
    statement = sQLiteStatement;
  }

  @Override
  public final int r() {
    // Returns the number of rows the UPDATE or DELETE changed.
    return statement.executeUpdateDelete();
  }

  @Override
  public final long u0() {
    // Returns the new row id, or -1 if the insert failed.
    return statement.executeInsert();
  }

}
