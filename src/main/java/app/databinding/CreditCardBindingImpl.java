/*
 * Binds the stored-card screen by feeding the view model's selected and isLoading observables,
 * plus a confirm click callback, into the included CardSubmitBinding. setViewModel, invalidateAll
 * and observable changes each set a dirty bit and request a rebind. executeBindings then pushes
 * only the values whose bits are set. The bit values are 1 for selected, 4 for isLoading, 8 for
 * the view model and 16 for a full invalidation. The include is invalidated and checked for
 * pending work together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.lorvolor.ui.StoredCardViewModel;
import callback.ClickCallback;

public final class CreditCardBindingImpl extends CreditCardBinding implements ClickCallback.ClickHandler {

    public long dirtyFlags = -1;
    public final ClickCallback callback5;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the 5 binding slots; slot 1 (the ConstraintLayout) includes
        // credit_card_stored_layout, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        CreditCardBindingImpl.sIncludes.setIncludes(1, new String[]{"credit_card_stored_layout"}, new int[]{2}, new int[]{dk.ixvovo.app.R.layout.credit_card_stored_layout});
        sViewsWithIds = new SparseIntArray();
        // Title and dragger take slots 3 and 4 but are not kept as fields.
        CreditCardBindingImpl.sViewsWithIds.put(dk.ixvovo.app.R.id.title, 3);
        CreditCardBindingImpl.sViewsWithIds.put(dk.ixvovo.app.R.id.dragger, 4);
    }

    public CreditCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, CreditCardBindingImpl.sIncludes, CreditCardBindingImpl.sViewsWithIds));
    }

    // Receives the views found by mapBindings so they are looked up only once
    private CreditCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] arr) {
        // Slot 0 is the root scroll view and slot 2 is the included binding.
        super(bindingComponent, view, ((CardSubmitBinding)arr[2]), ((NestedScrollView)arr[0]));
        ViewDataBinding binding = this.cardStoredInclude;
        if(binding != null) {
            // Marks this binding as the include's parent, so the include's rebind requests are
            // handled through this binding.
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout)arr[1]).setTag(null);
        this.scrollView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.callback5 = new ClickCallback(this, 1);
        // Runs last so the first pass sees callback5 set; it also invalidates the include.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int viewId) {
        // Confirmation is forwarded only when both the view model and its listener are present;
        // otherwise the click is dropped.
        StoredCardViewModel vm = this.viewModel;
        boolean res = vm != null;
        if(res) {
            StoredCardViewModel.Listener lis = vm.listener;
            if(lis != null) {
                lis.onPaymentConfirmed();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object0) {
        boolean flag = true;
        // 86 is the single variable id handled here; other ids return false.
        if(86 == variableId) {
            this.setViewModel(((StoredCardViewModel)object0));
        }
        else {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setViewModel(StoredCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 makes the next pass re-read both observables from the new view model and move
            // the listeners onto them.
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(0x56);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized(this){
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1D is 29, the union of 1, 4, 8 and 16: every bit whose handling needs values from the
        // view model.
        long l = j & 0x1D;
        boolean off = false;
        boolean loading = false;
        StoredCardViewModel vm = this.viewModel;
        if(l != 0) {
            // 25 is 1+8+16, so selected is re-read when it changed, when the view model changed or
            // after a full invalidation. For example, j=1 after a toggle reads only selected.
            if((j & 25) != 0) {
                ObservableBoolean selected = vm != null ? vm.selected : null;
                // Registers a listener as slot 0 so that a change calls onFieldChange(0, ...);
                // passing null drops the previous listener when there is no view model.
                this.updateRegistration(0, selected);
                if(selected != null) {
                    // Without a view model or observable, off stays false.
                    off = selected.mValue;
                }
            }
            // 28 is 4+8+16, the same rule applied to isLoading on slot 2.
            if((j & 28) != 0) {
                ObservableBoolean type = vm != null ? vm.isLoading : null;
                this.updateRegistration(2, type);
                if(type != null) {
                    loading = type.mValue;
                }
            }
        }
        if((j & 28) != 0) {
            this.cardStoredInclude.setIsLoading(loading);
        }
        // Only a full invalidation (16) re-sends the click listener, because callback5 is final
        // and never changes.
        if((j & 16) != 0) {
            this.cardStoredInclude.setClickListener(callback5);
        }
        if((j & 25) != 0) {
            this.cardStoredInclude.setIsSelected(off);
        }
        this.cardStoredInclude.j();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so the screen is not reported settled while the
        // card layout still needs a pass.
        if(this.cardStoredInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 16 instead of ORing; 16 alone passes all three masks, so any pending bits it
            // replaces are still covered.
            this.dirtyFlags = 16;
        }
        this.cardStoredInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean res;
        switch(localFieldId) {
            case 0: {
                boolean res2 = false;
                // Field id 0 is the id an ObservableBoolean notifies with when its value is set;
                // other ids are ignored.
                if(fieldId == 0) {
                    synchronized(this) {
                        // Bit 1 triggers only the selected branch on the next pass; returning true
                        // makes the library schedule that pass.
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return res2;
            }
            case 1: {
                boolean res3 = false;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }
                    res3 = true;
                }
                return res3;
            }
            case 2: {
                if(fieldId == 0) {
                    synchronized(this) {
                        // Bit 4 triggers only the isLoading update on the next pass.
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
