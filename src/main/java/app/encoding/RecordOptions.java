/*
 * A plain mutable holder for a source, an id and three nullable Boolean flags.
 */
package app.encoding;

public final class RecordOptions {
    public RecordSource source;
    public Long id;
    public Boolean flagA;
    public Boolean flagB;
    public Boolean flagC;
}
