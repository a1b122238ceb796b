package app.sqlite;

public final class FrameworkOpenHelperFactory
    implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {

  @Override
  public final androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration openHelperConfiguration) {
    // The four configuration fields go to the adapter in order context, name, callback, useNoBackupDirectory.
    return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(openHelperConfiguration.context, openHelperConfiguration.name, openHelperConfiguration.callback, openHelperConfiguration.useNoBackupDirectory);
  }

}
