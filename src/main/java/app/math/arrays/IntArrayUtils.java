package app.math.arrays;

/**
 * Helpers over int arrays.
 */
public final class IntArrayUtils {
    private IntArrayUtils() {
    }

    /**
     * Mixes the length and each element from the last to the first; null gives 0.
     */
    public static int hashCode(int[] data) {
        if (data == null) {
            return 0;
        }
        int i = data.length;
        int hc = i + 1;
        while (--i >= 0) {
            hc *= 257;
            hc ^= data[i];
        }
        return hc;
    }
}
