// Stand-in for the androidx data-binding runtime, which no registry serves.
package androidx.databinding;

import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.Flow;

/** Flow registrations: the flow is watched through a LiveData view, so it needs a lifecycle owner. */
public final class ViewDataBindingKtx {
    private ViewDataBindingKtx() { }

    public static boolean updateStateFlowRegistration(ViewDataBinding binding, int localFieldId, Flow<?> flow) {
        return binding.registerObserved(localFieldId, flow, flow == null ? null : FlowLiveDataConversions.asLiveData(flow));
    }
}
