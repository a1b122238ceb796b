/*
 * Binds a PaymentSelectionViewModel to a payment screen made of a RecyclerView of options, a
 * layout whose visibility is animated, and an included cover binding for the selected option. The
 * view model's four observables are registered under local field ids 0 to 3; a change reported
 * through D sets the matching dirty bit, setViewModel sets bit 5 and invalidateAll bit 6.
 * executeBindings tests bit masks so each view is refreshed only when something it depends on is
 * dirty. Invalidation, pending checks, lifecycle owner and execution are all passed on to the
 * cover binding.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dk.ixvovo.bright.garage.model.DisplayPaymentOption;
import app.station.PaymentOptionAdapter;
import app.station.ScanViewBindings;
import paymentoptions.PaymentSelectionViewModel;

public final class PaymentMethodsBinding2 extends RecyclerBinding3 {
    /** The selected option's cover (payment_method_cover_item). */
    public final PaymentOptionBinding coverBinding;

    /**
     * Sized for the 4 bindings that mapBindings fills; slot 3 holds the included cover binding, as
     * the constructor's cast shows.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        String[] layouts = new String[1];

        layouts[0] = "payment_method_cover_item";
        PaymentMethodsBinding2.sIncludes.a(2, new int[]{3}, new int[]{dk.ixvovo.app.R.layout.payment_method_cover_item}, layouts);
    }

    // bits 0-4: observed fields changed, bit 5: view model changed, bit 6: full rebind
    public long dirtyFlags;

    public PaymentMethodsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, PaymentMethodsBinding2.sIncludes, null));
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included cover binding shares this binding's lifecycle owner.
        this.coverBinding.setLifecycleOwner(lifecycleOwner);
    }

    private PaymentMethodsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the cover's root view, while the cover binding itself is kept in
        // coverBinding.
        super(bindingComponent, root, (FrameLayout) bindings[2], ((PaymentOptionBinding) bindings[3]).getRoot(), (RecyclerView) bindings[1]);
        this.coverBinding = (PaymentOptionBinding) bindings[3];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mLayout.setTag(null);
        ViewDataBinding included = this.coverBinding;
        if(included != null) {
           included.mContainingBinding = this;
        }
        this.mRecyclerView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) return true;
        }

        // Pending work in the included cover also counts, so callers waiting on pending bindings
        // do not miss the cover.
        if(this.coverBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 64 is bit 6 alone, and every mask in executeBindings includes 64, so the next pass
            // re-reads all observables and refreshes every view.
            this.dirtyFlags = 64L;
        }

        // Passed on so the cover is fully rebound in the same pass.
        this.coverBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Case i sets bit i (1, 2, 4, 8 or 16) only when fieldId is 0; any other field id or local
        // field returns false and leaves the flags untouched.
        switch(localFieldId) {
        case 0: {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }

            return false;
        }

        case 1: {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }

            return false;
        }

        case 2: {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }

            return false;
        }

        case 3: {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            }

            return false;
        }

        case 4: {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 16L;
                    return true;
                }
            }

            return false;
        }

        default: {

            return false;
        }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PaymentSelectionViewModel viewModel = this.mViewModel;
        ObservableList<DisplayPaymentOption> paymentOptions = null;
        boolean selectorEnabled = false;
        PaymentOptionAdapter adapter = null;
        DisplayPaymentOption selectedOption = null;
        // 111 is bits 0 to 3 plus bits 5 and 6, so observables are re-read only when one of them,
        // the view model or a full rebind is dirty.
        if((dirtyFlags & 111L) != 0L) {
            // Bit 0, 5 or 6: re-registering under local field 0 keeps the listener on the current
            // list, with null passed when there is no view model. Example: only the list changing
            // gives dirtyFlags 1, which passes this test and the 97 test below but none of 98,
            // 100, 104 or 96.
            if((dirtyFlags & 97L) != 0L) {
                if(viewModel != null) {
                    paymentOptions = viewModel.paymentOptions;
                }

                this.updateRegistration(0, paymentOptions);
            }

            if((dirtyFlags & 98L) != 0L) {
                ObservableBoolean isSelectorEnabledObservable = null;
                if(viewModel != null) {
                    isSelectorEnabledObservable = viewModel.isSelectorEnabled;
                }

                this.updateRegistration(1, isSelectorEnabledObservable);
                if(isSelectorEnabledObservable != null) {
                    // Without a view model or observable, selectorEnabled stays false when passed
                    // to animateVisibility.
                    selectorEnabled = isSelectorEnabledObservable.mValue;
                }
            }

            if((dirtyFlags & 100L) != 0L) {
                ObservableField<PaymentOptionAdapter> adapterObservable = null;
                if(viewModel != null) {
                    adapterObservable = viewModel.adapter;
                }

                this.updateRegistration(2, adapterObservable);
                if(adapterObservable != null) {
                    adapter = (PaymentOptionAdapter) adapterObservable.mValue;
                }
            }

            if((dirtyFlags & 104L) != 0L) {
                ObservableField<DisplayPaymentOption> selectedOptionObservable = null;
                if(viewModel != null) {
                    selectedOptionObservable = viewModel.selectedOption;
                }

                this.updateRegistration(3, selectedOptionObservable);
                if(selectedOptionObservable != null) {
                    selectedOption = (DisplayPaymentOption) selectedOptionObservable.mValue;
                }
            }
        }

        if((dirtyFlags & 98L) != 0L) {
            ScanViewBindings.animateVisibility(this.mLayout, selectorEnabled, 0, 0, 300, 300);
        }

        if((dirtyFlags & 104L) != 0L) {
            // selectedOption is null when the view model or its field is null, so the cover is
            // then bound to null.
            this.coverBinding.setPaymentOption(selectedOption);
        }

        if((dirtyFlags & 96L) != 0L) {
            // Only a view-model change or full rebind (mask 96) replaces the cover's handler,
            // which is the view model itself.
            this.coverBinding.setHandler(viewModel);
        }

        // Runs before the options block below because that block reads the adapter back from the
        // RecyclerView; on a full rebind the new adapter is installed first and then receives the
        // sorted options. A null adapter leaves the previous adapter and layout manager in place,
        // and each non-null adapter gets a new LinearLayoutManager.
        if((dirtyFlags & 100L) != 0L) {
            RecyclerView recycler = this.mRecyclerView;
            if(adapter != null) {
                recycler.setAdapter(adapter);
                Context context = recycler.getContext();
                recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
                RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
                if(itemAnimator != null) {
                    itemAnimator.setMoveDuration(100L);
                }
            }
        }

        if((dirtyFlags & 97L) != 0L) {
            RecyclerView recycler = this.mRecyclerView;
            if(paymentOptions != null && recycler != null) {
                // The adapter is read from the view, not the observable, so options are pushed
                // only once an adapter is attached; it must be a PaymentOptionAdapter or the cast
                // fails.
                RecyclerView.Adapter currentAdapter = recycler.getAdapter();
                if(currentAdapter != null) {
                    // re-sort the options and restore the current selection
                    PaymentOptionAdapter optionAdapter = (PaymentOptionAdapter) currentAdapter;
                    // sortedWith returns a new sorted list, so the observable list keeps its own
                    // order.
                    optionAdapter.setOptions(kotlin.collections.CollectionsKt.sortedWith(paymentOptions, DisplayPaymentOption.Companion.getComparator()));
                    String selectedId = optionAdapter.getSelectedTokenId();
                    if(selectedId != null) {
                        optionAdapter.selectOption(selectedId);
                    }
                    // Every row is redrawn after each list change.
                    optionAdapter.notifyDataSetChanged();
                }
            }
        }

        this.coverBinding.j();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Only variable id 86 is handled; any other id returns false.
        if(86 != variableId) {
            handled = false;
        } else {
            this.setViewModel((PaymentSelectionViewModel) value);
        }

        return handled;
    }

    @Override
    public final void setViewModel(PaymentSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 32 is part of every mask in executeBindings, so a new view model refreshes all views
            // on the next pass.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(86);
        this.requestRebind();
    }
}
