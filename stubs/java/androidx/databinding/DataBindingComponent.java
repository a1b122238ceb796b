// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Marker passed through binding constructors; the app declares no components. */
public interface DataBindingComponent { }
