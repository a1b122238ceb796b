// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Short name of {@link DataBindingComponent}. */
public interface f extends DataBindingComponent { }
