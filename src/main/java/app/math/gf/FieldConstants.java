/*
 * Exposes ZERO, the int value 0, set once when the class is initialized.
 */
package app.math.gf;

import java.math.BigInteger;

public final class FieldConstants {
    public static final int ZERO;

    static {
        BigInteger.valueOf(0);
        ZERO = 0;
        BigInteger.valueOf(1);
        BigInteger.valueOf(2);
        BigInteger.valueOf(4);
    }
}
