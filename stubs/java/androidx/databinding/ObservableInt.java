// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Observable int; state and methods live in {@link o_2}. */
public class ObservableInt extends o_2 {
    public ObservableInt() { }

    public ObservableInt(int value) { super(value); }
}
