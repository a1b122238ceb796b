/*
 * Binds a charge-amount screen to a ChargeAmountViewModel2. Five StateFlows from the view model
 * drive a formatted amount text, a progress bar, button2's loading and clickable state, and the
 * two values of a recommendation view. Two click callbacks send button taps back to the view
 * model's listener. A flow emission reaches D, which sets one bit in dirtyFlags; setViewModel and
 * invalidateAll set higher bits and ask for a rebind. executeBindings then takes and clears the
 * mask, and re-registers, reads and writes only the groups whose own bit, the view-model bit or
 * the full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickCallback;
import app.progress.ChargeAmountViewModel2;
import dk.ixvovo.bright.io.ui.IOChargeAmountRecommendationView;
import kotlinx.coroutines.flow.StateFlow;
import app.binding.BindingAdapters;
import app.core2.ViewUtilsKt;

public final class ChargeAmountBinding2 extends ChargeAmountBinding implements ClickCallback.ClickHandler {
    /**
     * Views found by id rather than through a binding expression: header lands in slot 6 of the
     * seven-entry array that mapBindings fills, and the constructor does not hand slot 6 to the
     * base class.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * onCallbackInvoked tells taps apart by the id given here: mCallback1 (id 1) is attached to
     * button1 and calls the listener's close, and mCallback2 (id 2) is attached to button2 and
     * calls confirm.
     */
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback1;
    /**
     * Pending-update mask: 1 primary text flow, 2 current value, 4 secondary text, 8 recommended
     * value, 16 loading, 32 view model replaced, 64 full refresh; 127 is every bit.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(dk.ixvovo.app.R.id.header, 6);
    }

    public ChargeAmountBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ChargeAmountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (ProgressBar) bindings[5], (Button) bindings[3], (Button) bindings[4], (IOChargeAmountRecommendationView) bindings[2]);
        // Briefly all ones; invalidateAll below overwrites it with only bit 64, which is enough
        // because every write mask in executeBindings (101, 98, 104, 112 and 64) contains 64.
        this.dirtyFlags = -1;
        this.amountText.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.recommendationView.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    // Marks the dirty bit of the observable registered at localFieldId.
    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // The local field ids are the slots passed to updateStateFlowRegistration in
        // executeBindings: 0 primary text, 1 current value, 2 secondary text, 3 recommended value,
        // 4 loading; an unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrimaryText((StateFlow<?>) object, fieldId);
            case 1:
                return onChangeViewModelCurrentValue((StateFlow<?>) object, fieldId);
            case 2:
                return onChangeViewModelSecondaryText((StateFlow<?>) object, fieldId);
            case 3:
                return onChangeViewModelRecommendedValue((StateFlow<?>) object, fieldId);
            case 4:
                return onChangeViewModelLoading((StateFlow<?>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPrimaryText(StateFlow<?> observedFlow, int fieldId) {
        // Only fieldId 0 marks the flow dirty; any other id returns false and leaves dirtyFlags
        // unchanged, and the four handlers below follow the same pattern with their own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCurrentValue(StateFlow<?> observedFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSecondaryText(StateFlow<?> observedFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelRecommendedValue(StateFlow<?> observedFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(StateFlow<?> observedFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 86 is the only accepted variable id, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (86 != variableId) {
            return false;
        }
        setViewModel((ChargeAmountViewModel2) variable);
        return true;
    }

    @Override
    public final void onCallbackInvoked(int sourceId) {
        ChargeAmountViewModel2 viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                // A tap that arrives before a view model is set, or while its listener is null, is
                // dropped without effect; the view model is read at tap time, so a later
                // setViewModel needs no new click listener.
                if (!(viewModel == null ? false : true) || viewModel.getListener() == null) {
                    return;
                }
                viewModel.getListener().close();
                return;
            case 2:
                viewModel = this.mViewModel;
                if (!(viewModel == null ? false : true) || viewModel.getListener() == null) {
                    return;
                }
                viewModel.getListener().confirm();
                return;
            default:
                return;
        }
    }

    @Override
    public final void setViewModel(ChargeAmountViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in all four group masks, so a new view model makes executeBindings
            // re-register every flow on the new instance and re-read all values.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a flow that emits while the bind runs sets a
            // fresh bit for a later pass and is not wiped out by a clear at the end.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChargeAmountViewModel2 viewModel = this.mViewModel;
        String viewModelSecondaryTextGet;
        boolean viewModelLoadingGet;
        Integer viewModelRecommendedValueGet;
        Integer viewModelCurrentValueGet;
        String viewModelPrimaryTextGet;
        boolean buttonClickable;
        // When no bit is set, every value keeps its default and every view write below is skipped
        // as well, since each write is gated by a mask contained in 127.
        if ((dirtyFlags & 127) != 0) {
            // Mask 101 = 64 + 32 + 4 + 1, and both texts are fetched together because
            // setFormattedText needs both; for example, an emission of only the secondary text
            // gives mask 4, 4 & 101 = 4, so both are re-read.
            if ((dirtyFlags & 101) != 0) {
                StateFlow<?> viewModelPrimaryText;
                StateFlow<?> viewModelSecondaryText;
                if (viewModel != null) {
                    viewModelPrimaryText = viewModel.getDescription();
                    viewModelSecondaryText = viewModel.getBoldDescription();
                } else {
                    viewModelPrimaryText = null;
                    viewModelSecondaryText = null;
                }
                // Registration keeps slots 0 and 2 on the flows that the current view model
                // returns, so their next emissions come back through D with those local ids.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPrimaryText);
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSecondaryText);
                viewModelPrimaryTextGet = viewModelPrimaryText != null ? (String) viewModelPrimaryText.getValue() : null;
                viewModelSecondaryTextGet = viewModelSecondaryText != null ? (String) viewModelSecondaryText.getValue() : null;
            } else {
                viewModelPrimaryTextGet = null;
                viewModelSecondaryTextGet = null;
            }
            if ((dirtyFlags & 98) != 0) {
                StateFlow<?> viewModelCurrentValue = viewModel != null ? viewModel.getChargeAmount() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCurrentValue);
                viewModelCurrentValueGet = viewModelCurrentValue != null ? (Integer) viewModelCurrentValue.getValue() : null;
            } else {
                viewModelCurrentValueGet = null;
            }
            if ((dirtyFlags & 104) != 0) {
                StateFlow<?> viewModelRecommendedValue = viewModel != null ? viewModel.getRecommendedAmount() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelRecommendedValue);
                viewModelRecommendedValueGet = viewModelRecommendedValue != null ? (Integer) viewModelRecommendedValue.getValue() : null;
            } else {
                viewModelRecommendedValueGet = null;
            }
            if ((dirtyFlags & 112) != 0) {
                StateFlow<?> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelLoading);
                // safeUnbox yields false for a missing Boolean, so with no view model or flow the
                // progress bar is hidden and buttonClickable comes out true.
                viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                buttonClickable = ViewDataBinding.safeUnbox(!viewModelLoadingGet);
            } else {
                viewModelLoadingGet = false;
                buttonClickable = false;
            }
        } else {
            viewModelLoadingGet = false;
            buttonClickable = false;
            viewModelPrimaryTextGet = null;
            viewModelSecondaryTextGet = null;
            viewModelCurrentValueGet = null;
            viewModelRecommendedValueGet = null;
        }
        if ((101 & dirtyFlags) != 0) {
            TextView amountText = this.amountText;
            BindingAdapters.setFormattedText(amountText, viewModelPrimaryTextGet, viewModelSecondaryTextGet, ViewDataBinding.getColorFromResource(amountText, dk.ixvovo.app.R.color.colorPrimary));
        }
        if ((dirtyFlags & 112) != 0) {
            // Loading shows the progress bar, puts button2 into its loading state and passes
            // buttonClickable = !loading with mCallback2, so button2 takes no taps while loading.
            ViewUtilsKt.setVisibleOrGone(this.progressBar, viewModelLoadingGet);
            ViewUtilsKt.setButtonLoading(this.button2, viewModelLoadingGet);
            ViewBindingAdapter.setOnClick(this.button2, this.mCallback2, buttonClickable);
        }
        // Only a full refresh attaches button1's listener; a new view model needs none because
        // mCallback1 reads mViewModel when tapped.
        if ((dirtyFlags & 64) != 0) {
            this.button1.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 98) != 0) {
            this.recommendationView.setCurrentValue(viewModelCurrentValueGet);
        }
        if ((dirtyFlags & 104) != 0) {
            this.recommendationView.setRecommendedValue(viewModelRecommendedValueGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: any pending bits are replaced by 64, which every write mask
            // contains, so no update is lost.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }
}
