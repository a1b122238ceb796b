/*
 * Mutable single-value box whose toString delegates to the value, so a null value throws.
 */
package app.util.holders;

public class ObjectHolder {
    public Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
