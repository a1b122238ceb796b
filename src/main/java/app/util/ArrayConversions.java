/*
 * Converts short arrays of one, two and three dimensions to byte arrays and back, and compares
 * short arrays element by element. Byte to short conversions mask with 0xFF, so bytes come out
 * unsigned in 0..255. Short to byte casts keep only the low 8 bits, so a round trip preserves
 * exactly the values 0..255.
 */
package app.util;

public final class ArrayConversions {
    public static byte[] shortsToBytes(short[] shortArray) {
        byte[] ret = new byte[shortArray.length];
        for (int i = 0; i < shortArray.length; i++) {
            // Only the low byte survives: 300 (0x12C) becomes 0x2C = 44, and 255 becomes -1.
            ret[i] = (byte) shortArray[i];
        }
        return ret;
    }

    public static short[] bytesToShorts(byte[] byteArray) {
        short[] ret = new short[byteArray.length];
        for (int i = 0; i < byteArray.length; i++) {
            // The mask stops sign extension: byte -1 becomes 255, not -1.
            ret[i] = (short) (0xFF & byteArray[i]);
        }
        return ret;
    }

    public static byte[][] shorts2DToBytes(short[][] shortArray) {
        // The shape comes from the first row alone, so an empty outer array throws, a shorter row
        // throws, and a longer row is cut short.
        byte[][] ret = new byte[shortArray.length][shortArray[0].length];
        for (int i = 0; i < shortArray.length; i++) {
            for (int j = 0; j < shortArray[0].length; j++) {
                ret[i][j] = (byte) (shortArray[i][j]);
            }
        }
        return ret;
    }

    public static short[][] bytes2DToShorts(byte[][] byteArray) {
        short[][] ret = new short[byteArray.length][byteArray[0].length];
        for (int i = 0; i < byteArray.length; i++) {
            for (int j = 0; j < byteArray[0].length; j++) {
                ret[i][j] = (short) (0xFF & byteArray[i][j]);
            }
        }
        return ret;
    }

    public static byte[][][] shorts3DToBytes( short[][][] shortArray) {
        // Sizes from shortArray[0] and shortArray[0][0], with the same empty, short-row and
        // long-row behaviour as the 2D version.
        byte[][][] ret = new byte[shortArray.length][shortArray[0].length][shortArray[0][0].length];
        for (int i = 0; i < shortArray.length; i++) {
            for (int j = 0; j < shortArray[0].length; j++) {
                for (int k = 0; k < shortArray[0][0].length; k++) {
                    ret[i][j][k] = (byte) shortArray[i][j][k];
                }
            }
        }
        return ret;
    }

    public static short[][][] bytes3DToShorts(byte[][][] byteArray) {
        short[][][] ret = new short[byteArray.length][byteArray[0].length][byteArray[0][0].length];
        for (int i = 0; i < byteArray.length; i++) {
            for (int j = 0; j < byteArray[0].length; j++) {
                for (int k = 0; k < byteArray[0][0].length; k++) {
                    ret[i][j][k] = (short) (0xff & byteArray[i][j][k]);
                }
            }
        }
        return ret;
    }

    public static boolean shortArraysEqual(short[] a1, short[] a2) {
        if (a1.length != a2.length)
            return false;
        boolean result = true;
        for (int i = a1.length - 1; i >= 0; i--) {
            // Every element is compared even after a mismatch is found, because the loop has no
            // early exit.
            result &= a1[i] == a2[i];
        }
        return result;
    }

    public static boolean shortMatrixEqual(short[][] m1, short[][] m2) {
        if (m1.length != m2.length)
            return false;
        boolean result = true;
        for (int i = m1.length - 1; i >= 0; i--) {
            // Rows of unequal length make the result false through shortArraysEqual. A null row
            // throws NullPointerException.
            result &= shortArraysEqual(m1[i], m2[i]);
        }
        return result;
    }
}
