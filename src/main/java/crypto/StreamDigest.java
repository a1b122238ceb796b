package crypto;

/**
 * A message digest fed byte by byte or by ranges of an array.
 */
public interface StreamDigest {
    void update(byte value);

    /** Feeds len bytes of input starting at offset. */
    void updateRange(int offset, int len, byte[] input);

    /** Drops all input so far and starts again. */
    void reset();
}
