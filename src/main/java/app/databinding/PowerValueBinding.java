/*
 * Declares a power-value layout with a value text and three text switchers in a constraint layout.
 * It has six bindable variables: a PowerUIValue, the amount, unit, label and subtitle strings, and
 * an enabled flag. Each has an abstract setter for the subclass; setIsEnabled is named differently
 * from its field, mEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.profile.model.PowerUIValue;

public abstract class PowerValueBinding extends ViewDataBinding {
    public PowerUIValue mPowerValue;

    public String mAmount;

    public String mUnit;

    /**
     * A primitive, so it reads false until it is set.
     */
    public boolean mEnabled;

    public String mLabel;

    public String mSubtitle;

    public final ConstraintLayout layout;

    public final TextView valueText;

    public final TextSwitcher firstSwitcher;

    public final TextSwitcher secondSwitcher;

    public final TextSwitcher thirdSwitcher;

    public PowerValueBinding(Object _bindingComponent, View _root,
        ConstraintLayout layout, TextView valueText, TextSwitcher firstSwitcher,
        TextSwitcher secondSwitcher, TextSwitcher thirdSwitcher) {
        // 0 local fields: the base tracks no observable.
        super(_bindingComponent, _root, 0);
        this.layout = layout;
        this.valueText = valueText;
        this.firstSwitcher = firstSwitcher;
        this.secondSwitcher = secondSwitcher;
        this.thirdSwitcher = thirdSwitcher;
    }

    public abstract void setPowerValue(PowerUIValue powerValue);

    public abstract void setAmount(java.lang.String amount);

    public abstract void setUnit(java.lang.String unit);

    public abstract void setIsEnabled(boolean isEnabled);

    public abstract void setLabel(java.lang.String label);

    public abstract void setSubtitle(java.lang.String subtitle);
}
