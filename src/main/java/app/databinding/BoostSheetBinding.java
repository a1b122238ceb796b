/*
 * Binds a bottom sheet in which the user picks a limited or unlimited charge limit for a
 * BoostConfirmationViewModel, then confirms or cancels. Four ClickCallback objects route taps into
 * handleClick, which reads the current item at tap time and either calls select on it or hands off
 * to its DialogListener. The item's type StateFlow is watched through registration slot 0. Its
 * changes, setTitle, setItem and invalidateAll each set one bit in mDirtyFlags. executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import kotlinx.coroutines.flow.StateFlow;
import app.progress.ChargeLimit;
import app.progress.BoostConfirmationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BoostSheetBinding extends DialogButtonsBinding2 implements ClickCallback.ClickHandler {
    /**
     * Maps the dragger and boost_header ids to slots 9 and 10 of the array mapBindings fills;
     * neither slot is passed on to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means the item's type StateFlow changed, 2 the title, 4 the item and 8 a full
     * rebind. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback carries the source id handleClick switches on: mClickCallback2 has 1 (limited
     * option), mClickCallback4 has 2 (unlimited option), mClickCallback3 has 3 (cancel) and
     * mClickCallback1 has 4 (confirm).
     */
    public final ClickCallback mClickCallback1;
    public final ClickCallback mClickCallback2;
    public final ClickCallback mClickCallback3;
    public final ClickCallback mClickCallback4;

    static {
        sViewsWithIds.put(dk.ixvovo.app.R.id.dragger, 9);
        sViewsWithIds.put(dk.ixvovo.app.R.id.boost_header, 10);
    }

    public BoostSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 11 view slots under root and hands them to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BoostSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 fill the superclass fields in a fixed order; slot 0 is the ConstraintLayout
        // root.
        super(bindingComponent, root, (TextView) bindings[1], (Button) bindings[8], (Button) bindings[7],
                (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3],
                (FrameLayout) bindings[5], (TextView) bindings[6]);
        descriptionText.setTag(null);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        limitedOption.setTag(null);
        limitedTitle.setTag(null);
        limitedDescription.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        unlimitedOption.setTag(null);
        unlimitedTitle.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, after every mapped view's tag
        // has been cleared.
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        mClickCallback1 = new ClickCallback(this, 4);
        mClickCallback2 = new ClickCallback(this, 1);
        mClickCallback3 = new ClickCallback(this, 3);
        mClickCallback4 = new ClickCallback(this, 2);
        // Sets full-rebind bit 8 and schedules the first executeBindings. Until that pass runs, no
        // item data or listeners reach the views.
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeItemStateLive((StateFlow) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean result;
        if(37 == variableId) {
            this.setTitle(((String)variable));
            result = true;
        }
        else {
            result = false;
            if(86 == variableId) {
                this.setItem(((BoostConfirmationViewModel)variable));
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void handleClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                BoostConfirmationViewModel limitedItem = this.mItem;
                if(!(limitedItem != null ? true : false)) {
                    break;
                }

                limitedItem.select(ChargeLimit.LIMITED);
                break;
            }
            case 2: {
                BoostConfirmationViewModel unlimitedItem = this.mItem;
                if(!(unlimitedItem != null ? true : false)) {
                    break;
                }

                unlimitedItem.select(ChargeLimit.UNLIMITED);
                break;
            }
            case 3: {
                BoostConfirmationViewModel viewModel = this.mItem;
                if(!(viewModel != null ? true : false)) {
                    return;
                }

                // Cancel closes through the item's listener; with no listener set the tap is
                // dropped.
                BoostConfirmationViewModel.DialogListener listener = viewModel.getListener();
                if(!(listener != null ? true : false)) {
                    return;
                }

                listener.close();
                break;
            }
            case 4: {
                BoostConfirmationViewModel confirmItem = this.mItem;
                if(!(confirmItem != null ? true : false)) {
                    return;
                }

                BoostConfirmationViewModel.DialogListener listener2 = confirmItem.getListener();
                if(!(listener2 != null ? true : false)) {
                    return;
                }
                // Confirm reports whatever value stateLive holds at click time, cast to
                // ChargeLimit.
                listener2.onTypeSelected((ChargeLimit) confirmItem.getTypeFlow().getValue());
                break;
            }
        }
    }

    private boolean onChangeItemStateLive(StateFlow stateLive, int fieldId) {
        // fieldId 0 is a change of the flow's value as a whole. Only then is bit 1 set and true
        // returned; any other field id leaves the flags untouched.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void setTitle(String title) {
        // The field is written before the bit is set, so the pass scheduled by requestRebind sees
        // the new title.
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setItem(BoostConfirmationViewModel item) {
        // Bit 4 is part of the 0xd mask in executeBindings, so the next pass re-registers slot 0
        // on the new item's flow.
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(86);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags inside the lock means a change arriving during the pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = this.mTitle;
        BoostConfirmationViewModel progressViewModel = this.mItem;
        // 0xd is bits 1, 4 and 8: a state flow change, a new item or a full rebind recompute the
        // selection and colors. A title change alone skips this block.
        long stateDirtyFlags = dirtyFlags & 0xdL;
        boolean limitState = false;
        boolean unlimitedState;
        int unlimitedTitleColor;
        int limitedTitleColor;
        int limitedDescriptionColor;
        if(stateDirtyFlags != 0L) {
            ChargeLimit value = null;
            StateFlow stateLive = progressViewModel != null ? progressViewModel.getTypeFlow() : null;

            // Re-registering each pass points slot 0 at the current item's flow, or clears it when
            // the item is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateLive);
            if(stateLive != null) {
                value = (ChargeLimit)stateLive.getValue();
            }

            // Example: a value of LIMITED gives limitState true and unlimitedState false, so both
            // limited texts turn white and the unlimited title takes colorAccent. A null item or
            // null value leaves both false and all three texts colorAccent.
            unlimitedState = value == ChargeLimit.UNLIMITED ? true : false;

            if(value == ChargeLimit.LIMITED) {
                limitState = true;
            }

            if(stateDirtyFlags != 0L) {
                dirtyFlags |= unlimitedState ? 512L : 256L;
            }

            if((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags = limitState ? dirtyFlags | 0x20L | 0x80L : dirtyFlags | 0x10L | 0x40L;
            }

            unlimitedTitleColor = unlimitedState
                    ? ViewDataBinding.getColorFromResource(this.unlimitedTitle, dk.ixvovo.app.R.color.white)
                    : ViewDataBinding.getColorFromResource(this.unlimitedTitle, dk.ixvovo.app.R.color.colorAccent);

            limitedTitleColor = limitState
                    ? ViewDataBinding.getColorFromResource(this.limitedTitle, dk.ixvovo.app.R.color.white)
                    : ViewDataBinding.getColorFromResource(this.limitedTitle, dk.ixvovo.app.R.color.colorAccent);

            limitedDescriptionColor = limitState
                    ? ViewDataBinding.getColorFromResource(this.limitedDescription, dk.ixvovo.app.R.color.white)
                    : ViewDataBinding.getColorFromResource(this.limitedDescription, dk.ixvovo.app.R.color.colorAccent);
        }
        else {
            // These zeros are never applied: without a 0xd bit, the view update below is skipped
            // too.
            unlimitedState = false;
            limitedDescriptionColor = 0;
            unlimitedTitleColor = 0;
            limitedTitleColor = 0;
        }

        // The description text and click listeners are set only on a full rebind. handleClick
        // reads this.mItem when clicked, so a new item needs no new listeners.
        if((8L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, this.descriptionText.getResources()
                    .getString(dk.ixvovo.app.R.string.smart_charging_details_boost_sheet_time_boxed_description));
            this.confirmButton.setOnClickListener(this.mClickCallback1);
            this.cancelButton.setOnClickListener(this.mClickCallback3);
            this.limitedOption.setOnClickListener(this.mClickCallback2);
            this.unlimitedOption.setOnClickListener(this.mClickCallback4);
        }

        if((dirtyFlags & 0xdL) != 0L) {
            // Selection and text colors are written in one pass, so the selected option and its
            // colors always come from the same state value.
            this.limitedOption.setSelected(limitState);
            this.limitedTitle.setTextColor(limitedTitleColor);
            this.limitedDescription.setTextColor(limitedDescriptionColor);
            this.unlimitedOption.setSelected(unlimitedState);
            this.unlimitedTitle.setTextColor(unlimitedTitleColor);
        }

        // 0xa is bits 2 and 8, so the title is written into limitedTitle on a title change or a
        // full rebind, but not on item or state changes.
        if((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.limitedTitle, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags with bit 8 rather than adding to them. The scheduled pass then
        // rebinds everything, including listeners and the description text.
        synchronized(this) {
            mDirtyFlags = 8L;
        }

        requestRebind();
    }
}
