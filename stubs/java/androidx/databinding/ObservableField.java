// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Observable reference; state and methods live in {@link m_2}. */
public class ObservableField<T> extends m_2<T> {
    public ObservableField() { }

    public ObservableField(T value) { super(value); }
}
