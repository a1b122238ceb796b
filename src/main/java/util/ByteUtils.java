package util;

/**
 * Big-endian reads of ints and longs out of byte arrays.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The four bytes at offset, most significant first. */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset] << 24)
                | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8)
                | (bytes[offset + 3] & 0xff);
    }

    /** The eight bytes at offset, most significant first. */
    public static long readLong(int offset, byte[] bytes) {
        long high = readInt(offset, bytes) & 0xffffffffL;
        long low = readInt(offset + 4, bytes) & 0xffffffffL;
        return (high << 32) | low;
    }
}
