/*
 * Declares a binding that holds an included toggle binding and a root layout for a
 * ConsumptionTimePeriodItem, leaving setViewModel and the binding pass to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionTimePeriodItem;

public abstract class ProgressBinding extends ViewDataBinding {

    public ConsumptionTimePeriodItem viewModel;
    public final ToggleBinding5 includedBinding;
    public final ConstraintLayout rootLayout;

    public ProgressBinding(Object _bindingComponent, View _root, ToggleBinding5 includedBinding, ConstraintLayout rootLayout) {
        // Four observable registration slots are reserved for the subclass, numbered 0 to 3.
        super(_bindingComponent, _root, 4);
        this.includedBinding = includedBinding;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ConsumptionTimePeriodItem ConsumptionTimePeriodItem);

}
