/*
 * Declares a row binding with a switch and an operator label in a root ConstraintLayout. It takes
 * two variables, a RoamingOperator and a CompoundButton.OnCheckedChangeListener, each through an
 * abstract setter. One observable local field may be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dk.ixvovo.bright.map_filter.model.RoamingOperator;

public abstract class RoamingSwitchBinding extends androidx.databinding.ViewDataBinding {

    public static final int ROOT_FLAG;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public RoamingOperator roamingOperator;
    public final ConstraintLayout rootLayout;
    public final SwitchCompat roamingSwitch;
    public final TextView operatorLabel;

    /**
     * The text parameter becomes operatorLabel.
     */
    public RoamingSwitchBinding(Object obj, View view, ConstraintLayout rootLayout, SwitchCompat roamingSwitch, TextView text) {
        super(obj, view, 1);
        this.rootLayout = rootLayout;
        this.roamingSwitch = roamingSwitch;
        this.operatorLabel = text;
    }

    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener arg1);

    public abstract void setRoamingOperator(RoamingOperator arg1);

    static {
        ROOT_FLAG = 0;
    }
}
