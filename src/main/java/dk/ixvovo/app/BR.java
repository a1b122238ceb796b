package dk.ixvovo.app;

/** Data-binding variable ids. The binding classes pass their own literal ids; only _all is named. */
public class BR {
    public static final int _all = 0;
}
