/*
 * Abstract binding exposing one FrameLayout container and a ChargingViewModel variable set through
 * setFrameItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.station.ChargingViewModel;

public abstract class FrameItemBinding extends ViewDataBinding {
    public final FrameLayout container;

    public ChargingViewModel chargingViewModel;

    public FrameItemBinding(Object obj, View view, FrameLayout frameLayout) {
        // Reserves two observable local-field slots in the base class.
        super(obj, view, 2);
        this.container = frameLayout;
    }

    public abstract void setFrameItem(ChargingViewModel chargingViewModel);
}
