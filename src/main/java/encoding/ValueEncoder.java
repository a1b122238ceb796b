package encoding;

/**
 * Writes one message into an encoder context; the schema handlers of app.encoding implement it.
 */
public interface ValueEncoder {
    void apply(Object value, Object context);
}
