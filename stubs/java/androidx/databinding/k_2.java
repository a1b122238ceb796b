// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Short name of an observable list type; {@link p_2} and {@link ObservableArrayList} implement it. */
public interface k_2<T> extends ObservableList<T> { }
