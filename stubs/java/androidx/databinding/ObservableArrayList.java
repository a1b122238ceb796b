// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Observable array list; behaviour lives in {@link p_2}. */
public class ObservableArrayList<T> extends p_2<T> { }
