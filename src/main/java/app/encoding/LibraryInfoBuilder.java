/*
 * Collects the three LibraryInfo properties and builds the value once all of them are set.
 */
package app.encoding;

public final class LibraryInfoBuilder extends BuilderBase {
    public boolean enableFirelog;
    public int firelogEventType;
    public String libraryName;
    /**
     * Bit 1 marks enableFirelog as set and bit 2 marks firelogEventType. build needs both bits
     * (value 3) and a non-null libraryName.
     */
    public byte setFlags;

    public final LibraryInfo build() {
        if (this.setFlags == 3 && this.libraryName != null) {
            return new LibraryInfo(this.libraryName, this.enableFirelog, this.firelogEventType);
        }
        // Names every missing property. For example, setFlags 1 with a name present gives "Missing
        // required properties: firelogEventType".
        StringBuilder sb = new StringBuilder();
        if (this.libraryName == null) {
            sb.append(" libraryName");
        }
        if ((this.setFlags & 1) == 0) {
            sb.append(" enableFirelog");
        }
        if ((this.setFlags & 2) == 0) {
            sb.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }
}
