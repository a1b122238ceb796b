// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Observable boolean; state and methods live in {@link l_2}. */
public class ObservableBoolean extends l_2 {
    public ObservableBoolean() { }

    public ObservableBoolean(boolean value) { super(value); }

    public ObservableBoolean(Observable... dependencies) { super(dependencies); }
}
