// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/**
 * Observable reference (short name; {@link ObservableField} extends it). The public fields b,
 * mValue and mField are read directly by generated code and always hold the current value.
 */
public class m_2<T> extends BaseObservable {
    public T b;
    public T mValue;
    public T mField;

    public m_2() { }

    public m_2(T value) { b = value; mValue = value; mField = value; }

    public T get() { return b; }

    public void set(T value) {
        if (value != b) { b = value; mValue = value; mField = value; notifyChange(); }
    }

    /** Short name of {@link #set(Object)}. */
    public void j(T value) { set(value); }
}
