// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

import kotlinx.coroutines.flow.Flow;

/** Short name of {@link ViewDataBindingKtx}. */
public final class u_2 {
    private u_2() { }

    public static boolean a(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return ViewDataBindingKtx.updateStateFlowRegistration(binding, localFieldId, flow);
    }
}
