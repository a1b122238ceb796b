package app.sqlite;

public final class FrameworkOpenHelperFactory
    implements p5.c_2.c_3 {

  @Override
  public final p5.c_2 a(p5.c_2.b_2 openHelperConfiguration) {
    // The four configuration fields go to the adapter in order a, b, c, d.
    return new SqliteOpenHelperAdapter(openHelperConfiguration.a, openHelperConfiguration.b, openHelperConfiguration.c, openHelperConfiguration.d);
  }

}
