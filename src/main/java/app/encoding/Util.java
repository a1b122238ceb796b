package app.encoding;

import java.util.Objects;

/**
 * Shared checks of the map entries and views of this package.
 */
final class Util {
    private Util() {
    }

    /** True when both are null or a equals b. */
    static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
