// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/**
 * Observable int (short name; {@link ObservableInt} extends it). The public fields b and mValue are
 * read directly by generated code and always hold the current value.
 */
public class o_2 extends BaseObservable {
    public int b;
    public int mValue;

    public o_2() { }

    public o_2(int value) { b = value; mValue = value; }

    public int get() { return b; }

    public void set(int value) {
        if (value != b) { b = value; mValue = value; notifyChange(); }
    }
}
