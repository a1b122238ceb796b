/*
 * Binds a confirmation sheet with two buttons, a check box and an icon to a ChargingViewModel.
 * setState and two observables, the one returned by getEnabled() and isAccepted, set bits in
 * mDirtyFlags. executeBindings reads those bits to choose the title, message and confirm-button
 * strings from two sets of string resources, and to set the check box and icon. The check box also
 * writes back: an InverseBindingListener hands its checked state to the model's isAccepted when it
 * changes. The buttons route through two ClickCallbacks to onClick, where the confirm path can
 * store a timestamp in UserSettings before notifying the model's listener.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import app.core2.ViewUtilsKt;
import app.analytics.UserSettings;
import app.progress.ChargingViewModel;

public final class ChargingCloseSheetBinding extends DialogButtonsBinding implements ClickCallback.ClickHandler {

    // listeners
    public final ClickCallback confirmClickCallback;
    public final ClickCallback cancelClickCallback;
    // writes the check box state back into state.isAccepted
    public InverseBindingListener checkBoxCheckedAttrChanged;

    public ChargingCloseSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six bound views at 1 to 6; no unbound views are
        // mapped, so the last argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ChargingCloseSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (CheckBox) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Called by the check-box adapter when the checked state changes; while no state or no
        // isAccepted observable is set, it does nothing and the toggle stays only in the view.
        checkBoxCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of state.isAccepted.b
                boolean checkBoxIsChecked = checkBox.isChecked();
                ChargingViewModel state = ChargingCloseSheetBinding.this.state;
                if ((state) != (null)) {
                    ObservableBoolean stateIsAccepted = state.isAccepted;
                    if ((stateIsAccepted) != (null)) {
                        stateIsAccepted.j((checkBoxIsChecked));
                    }
                }
            }
        };
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // The ids decide which branch of onClick runs: 2 for the confirm button and 1 for cancel.
        confirmClickCallback = new ClickCallback(this, 2);
        cancelClickCallback = new ClickCallback(this, 1);
        // Starts from the initial-bind bit, so the first pass sets texts, the check state and all
        // listeners.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 86 sets the state; any other id returns false.
        if (86 == variableId) {
            setState((ChargingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the getEnabled() observable and 1 is isAccepted, matching the
        // updateRegistration calls in executeBindings; each sets its own bit, so only the views
        // depending on it are rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIsMigration((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateIsAccepted((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIsMigration(ObservableBoolean StateIsMigration, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIsAccepted(ObservableBoolean StateIsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setState(@Nullable ChargingViewModel State) {
        // Bit 0x4 lies in both masks 0xd and 0xe, so a new state re-reads both observables and
        // moves both registrations.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // state
        ChargingViewModel state = this.state;
        // state.isAccepted.b
        boolean stateIsAcceptedB = false;
        String descriptionString;
        String titleString;
        String confirmString;

        // Mask 0xd (0x1|0x4|0x8) covers everything that feeds the three strings, and 0xe
        // (0x2|0x4|0x8) covers everything that feeds the check box and icon. Example: a toggle of
        // isAccepted sets only 0x2; 0xd is clear, so the strings stay null and their setText block
        // below is skipped, keeping the texts on screen.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableBoolean stateIsMigration = null;
                    if (state != null) {
                        // read state.isMigration
                        stateIsMigration = state.getEnabled();
                    }
                    updateRegistration(0, stateIsMigration);

                    // read state.isMigration.b
                    boolean stateIsMigrationB = false;
                    if (stateIsMigration != null) {
                        stateIsMigrationB = stateIsMigration.b;
                    }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (stateIsMigrationB) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // Each string is loaded through the Resources of the view it will fill; true
                    // picks the _migration resource and false the plain one.
                    descriptionString = ((stateIsMigrationB) ? (messageText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_description_migration)) : (messageText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_description)));
                    titleString = ((stateIsMigrationB) ? (titleText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_title_migration)) : (titleText.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_title)));
                    confirmString = ((stateIsMigrationB) ? (positiveButton.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_action_button_migration)) : (positiveButton.getResources().getString(dk.ixvovo.app.R.string.smart_charging_onboarding_close_sheet_action_button)));
            }
            else {
                descriptionString = null;
                confirmString = null;
                titleString = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableBoolean stateIsAccepted = null;
                    if (state != null) {
                        // read state.isAccepted
                        stateIsAccepted = state.isAccepted;
                    }
                    // Registration 1 follows the current isAccepted observable, so a later toggle
                    // reaches D with local id 1.
                    updateRegistration(1, stateIsAccepted);

                    if (stateIsAccepted != null) {
                        // read state.isAccepted.b
                        stateIsAcceptedB = stateIsAccepted.b;
                    }
            }
        }
        else {
            descriptionString = null;
            confirmString = null;
            titleString = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.positiveButton.setOnClickListener(confirmClickCallback);
            this.negativeButton.setOnClickListener(cancelClickCallback);
            // Attached once, on initial bind: no change listener, only the inverse listener that
            // pushes user toggles back to the model.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, confirmString);
            TextViewBindingAdapter.setText(this.messageText, descriptionString);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter's setChecked skips the call when the box already has that state, so a
            // value that came from the box itself is not set again.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, stateIsAcceptedB);
            // The icon shows only while the box is checked.
            ViewUtilsKt.setVisibleOrGone(this.iconView, stateIsAcceptedB);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1: {
                // Cancel looks the listener up at tap time; a missing state or listener makes the
                // tap a no-op.
                ChargingViewModel state = this.state;
                if ((state) != (null)) {
                    ChargingViewModel.ChargingCallback listener = state.getListener();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
                break;
            }
            case 2: {
                ChargingViewModel state = this.state;
                if ((state) != (null)) {
                    // remember when the sheet was confirmed with the check box ticked
                    if (state.isAccepted.b) {
                        // The time is stored as System.currentTimeMillis and before onConfirmed
                        // runs; an unchecked box skips storing but still reaches the listener.
                        UserSettings preferences = state.getPreferences();
                        long currentTimeMillis = System.currentTimeMillis();
                        preferences.setCloseSheetAcceptedAt(currentTimeMillis);
                    }
                    ChargingViewModel.ChargingCallback listener = state.getListener();
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the initial-bind bit, waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns only 0x8, which lies in 0xf, 0xd and 0xe, so the next pass rebuilds all
            // texts, the check state and the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag: 0x1 state.isMigration, 0x2 state.isAccepted, 0x4 state, 0x8 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
