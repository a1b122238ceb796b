/*
 * An ObjectHolder subclass that adds nothing; it holds one mutable value.
 */
package app.util.holders;

public final class DerivedHolder extends ObjectHolder {
    public DerivedHolder(Object value) {
        super(value);
    }
}
