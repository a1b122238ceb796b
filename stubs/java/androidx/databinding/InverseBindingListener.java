// Stand-in for the androidx data-binding runtime, which no registry serves.
// This file shadows the interface of the same name in databinding-common, so that every
// InverseBindingListener is also an h_2 (app code passes InverseBindingListeners where h_2 is expected).
package androidx.databinding;

public interface InverseBindingListener extends h_2 {
    void onChange();

    @Override
    default void a() { onChange(); }
}
