/*
 * Has no fields and a public no-argument constructor, and overrides equals and hashCode.
 */
package app.encoding;

public final class IdentityValue {
    public IdentityValue() {
    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
