/*
 * Binds a ConsumptionViewModel to a layout that includes one child binding, chargeFlow, and hands
 * the model down to it. setState and invalidateAll only set dirty bits and request a rebind.
 * executeBindings then clears the bits under the lock and passes the model to chargeFlow if needed
 * before running the child's bindings. The lifecycle owner and pending-work checks are passed
 * through to the child too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.content.ConsumptionViewModel;

public final class ConsumptionModuleBinding extends ContentBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdsByIndex;
    /**
     * Dirty bits: 1 is a chargeFlow change, 2 is a new state, 4 is a full invalidation. The
     * starting value -1 sets every bit, but the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1;

    static {
        String[] strArr = new String[]{"consumption_module_layout"};
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts = layouts;
        layouts.a(0, new int[]{1}, new int[]{dk.ixvovo.app.R.layout.consumption_module_layout}, strArr);
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdsByIndex = sparseIntArray;
        sparseIntArray.put(dk.ixvovo.app.R.id.flex_divider, 2);
    }

    public ConsumptionModuleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the root ConstraintLayout, 1 is the included chargeFlow
        // binding, and 2 is flex_divider, found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsByIndex));
    }

    private ConsumptionModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ChargeFlowBinding) bindings[1]);
        ViewDataBinding binding = chargeFlow;
        if (binding != null) {
            // Makes the child a nested binding of this one, so its rebind requests are routed
            // through this parent.
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Only local id 0, the chargeFlow child, is tracked, and only its field id 0 marks it
        // dirty.
        if (localFieldId != 0) {
            return false;
        }
        ChargeFlowBinding chargeFlowBinding = (ChargeFlowBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        chargeFlow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (86 != variableId) {
            return false;
        }
        setState((ConsumptionViewModel) variable);
        return true;
    }

    @Override
    public final void setState(ConsumptionViewModel viewModel) {
        this.mState = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConsumptionViewModel viewModel = this.mState;
        // Mask 6 is bit 2 plus bit 4. A change only in the child (flags 1) gives 1 & 6 = 0, so
        // setViewModel is skipped.
        if ((dirtyFlags & 6) != 0) {
            chargeFlow.setViewModel(viewModel);
        }
        // This runs whatever the flags are, so the child's own pending changes are applied in the
        // same pass.
        executeBindingsOn(chargeFlow);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (chargeFlow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits give way to bit 4, which mask 6 still
            // catches.
            this.mDirtyFlags = 4;
        }
        chargeFlow.invalidateAll();
        requestRebind();
    }
}
