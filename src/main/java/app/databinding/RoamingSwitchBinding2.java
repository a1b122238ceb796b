/*
 * Binds a row holding an operator label and a two-way switch to a RoamingOperator and an optional
 * checked-change listener. The operator's isChecked observable drives the switch, and
 * roamingCheckedListener writes user toggles back into it. setVariable routes ids 44 and 52 to
 * setCheckedListener and setRoamingOperator, which mark dirty bits. Change notices from the
 * observable arrive through D, and executeBindings applies only the parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixvovo.app.R;
import dk.ixvovo.bright.map_filter.model.RoamingOperator;

public final class RoamingSwitchBinding2 extends RoamingSwitchBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a change in the operator's checked flag, bit 2 a new listener, bit 4 a new
     * operator and bit 8 a full rebind set by invalidateAll.
     */
    public long dirtyFlags = -1L;

    // writes the switch state back into the operator's checked field
    public InverseBindingListener roamingCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = RoamingSwitchBinding2.this.roamingSwitch.isChecked();
            RoamingOperator roamingOperator = RoamingSwitchBinding2.this.roamingOperator;
            boolean isLoadedData = roamingOperator != null ? true : false;
            // If no operator is bound, or it has no checked field, nothing is written back and the
            // toggle changes only the switch.
            if(isLoadedData) {
                ObservableBoolean checked = roamingOperator.isChecked();
                boolean isRequiredField = checked == null ? false : true;
                if(isRequiredField) {
                    checked.set(isChecked);
                }
            }
        }
    };

    static {
        // Only the icon is unbound, in slot 3. Slots 0, 1 and 2 are the root layout, the label and
        // the switch.
        sViewsWithIds.put(R.id.roaming_icon, 3);
    }

    public RoamingSwitchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RoamingSwitchBinding2(DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, (ConstraintLayout) objs[0], (SwitchCompat) objs[2], (TextView) objs[1]);
        this.rootLayout.setTag(null);
        this.roamingSwitch.setTag(null);
        this.operatorLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    private boolean onChangeChecked(ObservableBoolean checked, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        return true;
    }

    @Override
    public boolean D(int localFieldId, int fieldId, Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeChecked((ObservableBoolean) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 44 sets the listener and 52 sets the operator. Any other id returns false without
        // changes.
        if(44 != variableId) {
            if(52 != variableId) {
                return false;
            }
            this.setRoamingOperator((RoamingOperator) variable);
        }
        else {
            this.setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        }

        return true;
    }

    @Override
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(44);
        this.requestRebind();
    }

    @Override
    public void setRoamingOperator(@Nullable RoamingOperator operator) {
        this.roamingOperator = operator;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(52);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        CompoundButton.OnCheckedChangeListener cheLis;
        RoamingOperator roamOper;
        String operatorName = null;
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean itsChecked = false;
        cheLis = this.checkedListener;
        roamOper = this.roamingOperator;
        // Mask 10 is the listener and full-rebind bits, so listeners are reinstalled only when one
        // of those changed.
        boolean hasCheckedListener = (dirty & 10) != 0 ? true : false;
        // Mask 13 is the checked, operator and full-rebind bits. Example: the user toggles the
        // switch and the write-back triggers a change notice, so dirty becomes 1 and the switch
        // state is re-applied. Because 1 & 12 and 1 & 10 are both 0, the label and listeners stay
        // as they are.
        if((dirty & 13) != 0) {
            ObservableBoolean roamOperChecked = roamOper != null ? roamOper.isChecked() : null;
            this.updateRegistration(0, roamOperChecked);
            // A missing operator or checked field shows the switch as off.
            itsChecked = roamOperChecked != null ? roamOperChecked.mValue : false;
            // The name is read only for the operator or full-rebind bits, the same mask that later
            // sets the label text.
            boolean roamNotEmpty = (dirty & 12) != 0 && roamOper != null ? true : false;
            if(roamNotEmpty) {
                operatorName = roamOper.getName();
            }
        }

        if((dirty & 13) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.roamingSwitch, itsChecked);
        }

        if(hasCheckedListener) {
            // Installs the given listener together with the write-back listener, so one toggle
            // both notifies the caller and updates the operator's flag.
            CompoundButtonBindingAdapter.setListeners(this.roamingSwitch, cheLis, this.roamingCheckedListener);
        }

        if((dirty & 12) != 0) {
            // A null name, as when no operator is bound, is passed on to the label unchanged.
            TextViewBindingAdapter.setText(this.operatorLabel, operatorName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8;
        }

        this.requestRebind();
    }
}
