/*
 * Binds a ConsumptionTimePeriodItem to a row whose content is an included
 * consumption_date_range_picker layout, held as includedBinding. The item's back and forward
 * availability and its range text are observables registered in executeBindings. Their changes
 * reach D, which sets dirty bits; setViewModel sets bit 16 and invalidateAll sets bit 32.
 * executeBindings copies the item's values into the included binding's setters and then runs that
 * binding's pending work in the same pass. The lifecycle owner, pending checks and invalidation
 * are forwarded to the included binding so the two stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.consumption.ConsumptionTimePeriodItem;

public final class DateRangePickerBinding extends ProgressBinding {

    /**
     * Two binding slots: the root at 0 includes consumption_date_range_picker, whose binding goes
     * to slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);

    static {
        String[] layoutNames = {"consumption_date_range_picker"};
        includedLayouts.a(0, new int[]{1}, new int[]{dk.ixvovo.app.R.layout.consumption_date_range_picker}, layoutNames);
    }

    /**
     * Bits: 1 canGoBack, 2 canGoForward, 4 included binding change, 8 range text, 16 new view
     * model, 32 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public DateRangePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    private DateRangePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToggleBinding5) bindings[1], (ConstraintLayout) bindings[0]);
        ViewDataBinding binding = this.includedBinding;
        if (binding != null) {
            binding.k = this;
        }
        this.rootLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Routes changes by the slot given to updateRegistration; only field id 0 sets a bit, and
     * anything else returns false.
     */
    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanGoBack((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelCanGoForward((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDateRangePicker((ToggleBinding5) object, fieldId);
            case 3:
                return onChangeViewModelDateRangeText((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCanGoBack(ObservableBoolean viewModelCanGoBack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanGoForward(ObservableBoolean viewModelCanGoForward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateRangePicker(ToggleBinding5 dateRangePicker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateRangeText(ObservableField<String> viewModelDateRangeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layout observes with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 36 takes the time-period item; any other id returns false.
        if (36 == variableId) {
            setViewModel((ConsumptionTimePeriodItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ConsumptionTimePeriodItem viewModel) {
        // Bit 16 is in every mask in executeBindings, so a new item refreshes all of the included
        // binding's properties.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsOrig;
        boolean viewModelCanGoBackGet;
        boolean viewModelCanGoForwardGet;
        View.OnClickListener viewModelOnForwardListener;
        View.OnClickListener viewModelOnBackListener;
        String viewModelDateRangeTextGet;
        synchronized (this) {
            dirtyFlagsOrig = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConsumptionTimePeriodItem viewModel = this.viewModel;
        ObservableField<String> viewModelDateRangeText = null;
        if ((59 & dirtyFlagsOrig) != 0) {
            if ((49 & dirtyFlagsOrig) != 0) {
                ObservableBoolean viewModelCanGoBack = (viewModel == null ? null : viewModel.getCanGoBack());
                updateRegistration(0, viewModelCanGoBack);
                if (viewModelCanGoBack != null) {
                    viewModelCanGoBackGet = viewModelCanGoBack.get();
                } else {
                    viewModelCanGoBackGet = false;
                }
            } else {
                viewModelCanGoBackGet = false;
            }
            // The listeners come from plain getters with no observable, so they are read again
            // only when the item is replaced or everything is invalidated.
            if ((48 & dirtyFlagsOrig) != 0) {
                if (viewModel != null) {
                    viewModelOnForwardListener = viewModel.getOnForwardListener();
                    viewModelOnBackListener = viewModel.getOnBackListener();
                } else {
                    viewModelOnForwardListener = null;
                    viewModelOnBackListener = null;
                }
            } else {
                viewModelOnForwardListener = null;
                viewModelOnBackListener = null;
            }
            if ((50 & dirtyFlagsOrig) != 0) {
                ObservableBoolean viewModelCanGoForward = (viewModel == null ? null : viewModel.getCanGoForward());
                updateRegistration(1, viewModelCanGoForward);
                if (viewModelCanGoForward != null) {
                    viewModelCanGoForwardGet = viewModelCanGoForward.get();
                } else {
                    viewModelCanGoForwardGet = false;
                }
            } else {
                viewModelCanGoForwardGet = false;
            }
            if ((56 & dirtyFlagsOrig) != 0) {
                viewModelDateRangeText = (viewModel == null ? null : viewModel.getDateRangeText());
                updateRegistration(3, viewModelDateRangeText);
                if (viewModelDateRangeText != null) {
                    viewModelDateRangeTextGet = viewModelDateRangeText.get();
                } else {
                    viewModelDateRangeTextGet = null;
                }
            } else {
                viewModelDateRangeTextGet = null;
            }
        } else {
            viewModelCanGoBackGet = false;
            viewModelCanGoForwardGet = false;
            viewModelOnForwardListener = null;
            viewModelOnBackListener = null;
            viewModelDateRangeTextGet = null;
        }
        if ((dirtyFlagsOrig & 49) != 0) {
            // canGoBack drives the included binding's expanded property, and canGoForward drives
            // its enabled property.
            this.includedBinding.setExpanded(viewModelCanGoBackGet);
        }
        if ((dirtyFlagsOrig & 50) != 0) {
            this.includedBinding.setEnabled(viewModelCanGoForwardGet);
        }
        if ((56 & dirtyFlagsOrig) != 0) {
            this.includedBinding.setTitle(viewModelDateRangeTextGet);
        }
        if ((48 & dirtyFlagsOrig) != 0) {
            this.includedBinding.setLeftClick(viewModelOnBackListener);
            this.includedBinding.setRightClick(viewModelOnForwardListener);
        }
        // Runs the included binding's pending work now, so its views show the values just set in
        // the same pass.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        // Pending if either this binding or the included one has dirty bits.
        if (z || this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // The included binding is invalidated too, so both recompute everything on the next pass.
        this.includedBinding.invalidateAll();
        requestRebind();
    }
}
