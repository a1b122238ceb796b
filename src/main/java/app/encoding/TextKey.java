/*
 * Final class that overrides equals and hashCode and declares nothing else.
 */
package app.encoding;

public final class TextKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
