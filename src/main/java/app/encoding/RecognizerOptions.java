package app.encoding;

/**
 * Mutable holder of six nullable Long timing and count values.
 */
public final class RecognizerOptions {
    public Long endMillis;
    public Long frameCount;
    public Long lastUpdateMillis;
    public Long startMillis;
    public Long timeoutMillis;
    public Long totalMillis;
}
