package app.core;

/** The shrinker's outlined string builder: appends two strings and returns the whole builder's text. */
public final class i_2 {
    public static String k(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
