/*
 * Wraps a nested ChargeFlowBinding and declares a setter for the ConsumptionViewModel that drives
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.ConsumptionViewModel;

public abstract class ContentBinding extends ViewDataBinding {

    public ConsumptionViewModel mState;

    public final ChargeFlowBinding chargeFlow;

    public ContentBinding(Object bindingComponent, View root, ChargeFlowBinding chargeFlow) {
        // One observable-field slot is reserved for the subclass.
        super(bindingComponent, root, 1);
        this.chargeFlow = chargeFlow;
    }

    public abstract void setState(ConsumptionViewModel state);

}
