// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
