/*
 * Gives a compiled framework statement the support statement interface: binding comes from
 * FrameworkSQLiteProgram through the super call, and each execute or simple-query method forwards
 * to the same statement kept in a field.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqliteStatementAdapter extends FrameworkSQLiteProgram
    implements SupportSQLiteStatement {
  public final SQLiteStatement statement;

  public SqliteStatementAdapter(SQLiteStatement sQLiteStatement) {
    super(sQLiteStatement);
    // Kept with its statement type so the execute calls need no cast; the super call takes it only
    // as a program for binding.
    statement = sQLiteStatement;
  }

  @Override
  public final int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  @Override
  public final long executeInsert() {
    return statement.executeInsert();
  }

  @Override
  public final void execute() {
    statement.execute();
  }

  @Override
  public final long simpleQueryForLong() {
    return statement.simpleQueryForLong();
  }

  @Override
  public final String simpleQueryForString() {
    return statement.simpleQueryForString();
  }

}
