package app.encoding;

/**
 * What LibraryInfoBuilder builds: the library's name and its event-logging settings.
 */
public final class LibraryInfo {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public LibraryInfo(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }
}
