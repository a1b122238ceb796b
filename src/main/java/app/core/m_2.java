package app.core;

/** The shrinker's outlined concatenation of two strings. */
public final class m_2 {
    public static String q(String first, String second) {
        return first + second;
    }
}
