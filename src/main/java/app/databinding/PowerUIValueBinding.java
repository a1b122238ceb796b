/*
 * Binds six independent variables to a value row: an amount text and three text switchers. Each
 * setter stores its value, sets its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings then updates only the views whose bit, or the full-pass bit 0x40, is set. The
 * bits are subtitle 0x1, enabled 0x2, amount 0x4, label 0x8, power value 0x10 and unit 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.PowerUIValue;

import app.binding.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;

public final class PowerUIValueBinding extends PowerValueBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 5 holds the guideline; slots 0 to 4 are the tagged views.
        viewIds.put(dk.ixvovo.app.R.id.guideline, 5);
    }

    public long dirtyFlags = -1L;

    public PowerUIValueBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIds));
    }

    private PowerUIValueBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (ConstraintLayout) objs[0], (TextView) objs[3],
                (TextSwitcher) objs[4], (TextSwitcher) objs[1], (TextSwitcher) objs[2]);

        ((ConstraintLayout) objs[0]).setTag(null);
        ((TextView) objs[3]).setTag(null);
        ((TextSwitcher) objs[4]).setTag(null);
        ((TextSwitcher) objs[1]).setTag(null);
        ((TextSwitcher) objs[2]).setTag(null);

        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Nothing observable is registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Each variable id goes to its setter; an unknown id returns false without touching any
        // state.
        if (42 == variableId) {
            setSubtitle((String) obj);
        }
        else if (25 == variableId) {
            setIsEnabled((Boolean) obj);
        }
        else if (5 == variableId) {
            setAmount((String) obj);
        }
        else if (38 == variableId) {
            setLabel((String) obj);
        }
        else if (4 == variableId) {
            setPowerValue((PowerUIValue) obj);
        }
        else if (6 == variableId) {
            setUnit((String) obj);
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public final void setPowerValue(PowerUIValue powerValue) {
        this.mPowerValue = powerValue;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setAmount(String amount) {
        this.mAmount = amount;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setUnit(String unit) {
        this.mUnit = unit;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setIsEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean enabled = false;
        boolean isDisabled = false;
        String label = null;
        String subtitle = null;
        PowerUIValue powerValue = null;
        String unit = null;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Every field is read on every pass, but each view below is written only when its own mask
        // matches.
        label = mLabel;
        enabled = mEnabled;
        String amount = mAmount;
        subtitle = mSubtitle;
        powerValue = mPowerValue;
        unit = mUnit;

        // 0x42 is the enabled bit plus the full-pass bit; for example, enabled true gives
        // isDisabled false.
        if ((flags & 0x42) != 0) {
            isDisabled = !enabled;
        }

        if ((flags & 0x42) != 0) {
            // The same isDisabled flag goes to both the amount text and the first switcher, so
            // they change together.
            ViewUtilsKt.setVisibleOrGone(valueText, isDisabled);
            ViewUtilsKt.setVisibleOrGone(firstSwitcher, isDisabled);
        }

        if ((flags & 0x44) != 0) {
            TextViewBindingAdapter.setText(valueText, amount);
        }

        // 0x70 covers the power value 0x10, the unit 0x20 and the full pass 0x40. Both inputs feed
        // one call, so a change to either redraws the switcher.
        if ((flags & 0x70) != 0) {
            TextSwitcher textSwitcher = firstSwitcher;
            BindingAdapters.setTextSwitcherValue(dk.ixvovo.app.R.style.SubheaderBold, textSwitcher, powerValue, unit);
        }

        // 0x41 is bit 0x1 from setSubtitle plus the full pass; this writes mLabel into
        // secondSwitcher.
        if ((flags & 0x41) != 0) {
            secondSwitcher.setText(label);
        }

        // 0x48 is bit 0x8 from setLabel plus the full pass; this writes mSubtitle into
        // thirdSwitcher.
        if ((flags & 0x48) != 0) {
            thirdSwitcher.setText(subtitle);
        }
    }

    @Override
    public final void setLabel(String label) {
        // Stores into mSubtitle, which executeBindings sends to thirdSwitcher under bit 0x8.
        this.mSubtitle = label;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(38);

        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Stores into mLabel, which executeBindings sends to secondSwitcher under bit 0x1.
        this.mLabel = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(42);

        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 lies above every setter bit, so it marks a full pass that matches every mask in
            // executeBindings.
            dirtyFlags = 0x40;
        }

        requestRebind();
    }
}
