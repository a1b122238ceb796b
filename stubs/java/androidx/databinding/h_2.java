// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

/** Short name of {@link InverseBindingListener}: "the bound value changed in the view". */
public interface h_2 {
    void a();
}
