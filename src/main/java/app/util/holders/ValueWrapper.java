/*
 * Standalone mutable box for one value; toString delegates to it and throws when it is null.
 */
package app.util.holders;

public final class ValueWrapper {
    public Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
