/*
 * Binds a charge-amount sheet layout to a ChargeAmountViewModel. setViewModel and the observable
 * callbacks in D set bits in mDirtyFlags, and executeBindings takes and clears those bits and
 * writes only the affected views. Bits 0x1 to 0x10 track the model's loading flag, saving flow,
 * limit, amount and error flow, 0x20 marks a new model and 0x40 a full invalidate. The seek bar
 * works in both directions: amount sets its progress, and progressListener writes progress back
 * into amount and limit. Button clicks reach the model's listener through two ClickCallback
 * objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.progress.ChargeAmountViewModel;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.io.ui.IOChargeAmountRecommendationOverlay;

public final class ChargeRangeSheetBinding extends IoChargeAmountBinding implements ClickCallback.ClickHandler {

    /**
     * Maps the ids of views that have no binding expression to slots 8 to 14, so mapBindings still
     * places them in the bindings array; the constructor casts only slots 0 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view, 8);
        sViewsWithIds.put(dk.ixvovo.app.R.id.scroll_view_content, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.dragger, 10);
        sViewsWithIds.put(dk.ixvovo.app.R.id.header, 11);
        sViewsWithIds.put(dk.ixvovo.app.R.id.description, 12);
        sViewsWithIds.put(dk.ixvovo.app.R.id.kwh_unit, 13);
        sViewsWithIds.put(dk.ixvovo.app.R.id.distance_description, 14);
    }
    // writes the seek bar position back into the view model; the progress is the amount offset by 5
    public InverseBindingListener progressListener = new InverseBindingListener() {
        // Called for every progress change, including those that executeBindings causes through
        // setProgress. With no view model the change is dropped and the model keeps its old
        // values.
        @Override
        public void onChange() {

            int progress = amountSeekBar.getProgress();
            ChargeAmountViewModel vm = mViewModel;
            if (vm != null) {
                // For example, progress 15 gives amount 20 and limit 100; the limit write sets bit
                // 0x4 through its registration, which refreshes the formatted text in amountText.
                int newAmount = progress + 5;
                vm.getAmount().set(newAmount);
                // The product is computed as a double and cast back, so a result above the int
                // range ends at Integer.MAX_VALUE instead of wrapping.
                vm.getLimit().set((int) ((double) newAmount * 5));
            }

        }
    };
    /**
     * Starts at -1 so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    /**
     * The ids given in the constructor, 2 and 1, are the sourceId cases in
     * _internalCallbackOnCallbackClick; mCallback1 goes on the primary button and mCallback2 on
     * the secondary one.
     */
    public final ClickCallback mCallback2;
    public final ClickCallback mCallback1;

    public ChargeRangeSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 slots hold the root layout at 0, the seven bound views at 1 to 7 and the id-only
        // views at 8 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ChargeRangeSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (SeekBar) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ProgressBar) bindings[7]
            , (IOChargeAmountRecommendationOverlay) bindings[3]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.amountSeekBar.setTag(null);
        this.amountText.setTag(null);
        this.hintText.setTag(null);
        this.progressBar.setTag(null);
        ConstraintLayout oldroot = (ConstraintLayout) bindings[0];
        oldroot.setTag(null);
        this.recommendationOverlay.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings contains
                // 0x40, so this single bit makes the next pass read each value and reattach the
                // listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 86 is the only variable this layout accepts; any other id leaves the binding
        // unchanged and returns false.
        if (86 == variableId) {
            setViewModel((ChargeAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ChargeAmountViewModel ViewModel) {
        // Bit 0x20 is in every value mask, so all views refresh from the new model. With null,
        // loading reads false, the seek bar goes to 0, both texts show 0, and the overlay is
        // hidden and given null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot passed to a registration call in executeBindings (0 loading, 1
        // saving flow, 2 limit, 3 amount, 4 error flow), and it picks the dirty bit to set. Only
        // fieldId 0 marks a bit and returns true; other field ids and unknown slots return false.
        switch (localFieldId) {
            case 0 : {
                ObservableBoolean viewModelIsLoading = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 : {
                kotlinx.coroutines.flow.StateFlow<?> viewModelRecommendationVisible = (kotlinx.coroutines.flow.StateFlow<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2 : {
                ObservableInt viewModelDistance = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3 : {
                ObservableInt viewModelAmount = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4 : {
                kotlinx.coroutines.flow.StateFlow<?> viewModelRecommendedAmount = (kotlinx.coroutines.flow.StateFlow<?>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives while views are
            // written sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountGet = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelRecommendationVisible = null;
        ObservableInt viewModelDistance = null;
        ObservableInt viewModelAmount = null;
        int viewModelAmountMin = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewModelRecommendedAmount = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        boolean viewModelRecommendationVisibleGetValue = false;
        java.lang.Integer viewModelRecommendedAmountGetValue = null;
        int viewModelAmountValue = 0;
        int viewModelDistanceValue = 0;
        ChargeAmountViewModel viewModel = this.mViewModel;
        java.lang.String viewModelDistanceGet = null;

        // Each inner block reads one value and renews its registration only when its own bit, 0x20
        // or 0x40 is set. A skipped block's default never reaches a view, because the view writes
        // below test the same masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getLoading();
                    }
                    // Renewing slot 0 on every read keeps it attached to the current model's
                    // observable; with no model it receives null and the flag stays false.
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
            // amount is read here without a registration, but this mask includes 0x8, which the
            // amount registration below sets, so an amount change also moves the seek bar. For
            // example, amount 20 puts the seek bar at 15.
            if ((dirtyFlags & 0x68L) != 0 && viewModel != null) {
                    // the seek bar position is the amount offset by 5
                    viewModelAmountMin = viewModel.getAmount().get() - 5;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendationVisible
                        viewModelRecommendationVisible = viewModel.getSavingFlow();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelRecommendationVisible);


                    // safeUnbox turns a null model, null flow or null value into false, which
                    // hides the overlay.
                    viewModelRecommendationVisibleGetValue = ViewDataBinding.safeUnbox(viewModelRecommendationVisible != null ? viewModelRecommendationVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distance
                        viewModelDistance = viewModel.getLimit();
                    }
                    updateRegistration(2, viewModelDistance);


                    if (viewModelDistance != null) {
                        // read viewModel.distance.get()
                        viewModelDistanceValue = viewModelDistance.get();
                    }


                    // The limit is the single format argument of a string resource: for limit 100
                    // the argument is 100, and with no model it is 0.
                    viewModelDistanceGet = amountText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_range_sheet_distance, Integer.valueOf(viewModelDistanceValue));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    // Slot 3 makes an amount change set 0x8, which reruns both this block and the
                    // seek bar block above, since they share mask 0x68.
                    updateRegistration(3, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountValue = viewModelAmount.get();
                    }


                    viewModelAmountGet = java.lang.String.valueOf(viewModelAmountValue);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recommendedAmount
                        viewModelRecommendedAmount = viewModel.getError();
                    }
                    // Unlike the saving flow, this value is not unboxed, so a null model or null
                    // value is passed on as null.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelRecommendedAmount);


                    if (viewModelRecommendedAmount != null) {
                        // read viewModel.recommendedAmount.getValue()
                        viewModelRecommendedAmountGetValue = viewModelRecommendedAmount.getValue();
                    }
            }
        }
        // In this class only invalidateAll sets 0x40, so listeners are attached on the first pass
        // and after a full invalidate, never on ordinary value changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
            SeekBar seekBar = this.amountSeekBar;
            InverseBindingListener progressListener = this.progressListener;
            // progressListener is public and non-final; if it is null, the seek bar loses its
            // listener and dragging no longer reaches the model.
            if (progressListener == null) {
                seekBar.setOnSeekBarChangeListener(null);
            } else {
                final InverseBindingListener progress = progressListener;
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // fromUser is ignored, so programmatic setProgress calls below also write back
                    // through progressListener.
                    @Override public void onProgressChanged(SeekBar bar, int value, boolean fromUser) { progress.onChange(); }
                    @Override public void onStartTrackingTouch(SeekBar bar) { }
                    @Override public void onStopTrackingTouch(SeekBar bar) { }
                });
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ViewUtilsKt.setButtonLoading(this.secondaryButton, viewModelIsLoadingGet);
            ViewUtilsKt.setVisibleOrGone(this.progressBar, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ProgressBar seekBar = this.amountSeekBar;
            // The write, and the change event it would send into progressListener, is skipped when
            // the bar already shows the target; for amount 20 the target is 15.
            if (viewModelAmountMin != seekBar.getProgress()) {
                seekBar.setProgress(viewModelAmountMin);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // amountText receives the formatted limit string, while the amount number itself goes
            // to hintText below.
            TextViewBindingAdapter.setText(this.amountText, viewModelDistanceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewUtilsKt.setVisibleOrGone(this.recommendationOverlay, viewModelRecommendationVisibleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.recommendationOverlay.setRecommendedValue(viewModelRecommendedAmountGetValue);
        }
    }

    // 1: primary button, 2: secondary button (ignored while loading)
    @Override
    public final void _internalCallbackOnCallbackClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                // A null model or a null listener makes this click do nothing.
                ChargeAmountViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ChargeAmountViewModel.ChargeRangeActions listener = viewModel.getListener();
                    if (listener != null) {
                        listener.close();
                    }
                }
                break;
            }
            case 2: {
                ChargeAmountViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The loading flag is read at click time rather than taken from the last binding
                // pass, so a save click is dropped while loading is true even before the views
                // rebind.
                if (viewModelJavaLangObjectNull && !viewModel.getLoading().get()) {
                    ChargeAmountViewModel.ChargeRangeActions listener = viewModel.getListener();
                    if (listener != null) {
                        listener.onSaveClicked();
                    }
                }
                break;
            }
        }
    }
}
