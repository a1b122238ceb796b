// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/**
 * Observable boolean (short name; {@link ObservableBoolean} extends it). The public fields b and
 * mValue are read directly by generated code and always hold the current value.
 */
public class l_2 extends BaseObservable {
    public boolean b;
    public boolean mValue;

    public l_2() { }

    public l_2(boolean value) { b = value; mValue = value; }

    public l_2(Observable... dependencies) { dependOn(dependencies); }

    public boolean get() { return b; }

    public void set(boolean value) {
        if (value != b) { b = value; mValue = value; notifyChange(); }
    }

    /** Short name of {@link #set(boolean)}. */
    public void j(boolean value) { set(value); }

    /** Lets Kotlin write {@code .value}. */
    public boolean getValue() { return get(); }
    public void setValue(boolean value) { set(value); }
}
