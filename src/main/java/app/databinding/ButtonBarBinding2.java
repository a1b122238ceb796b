/*
 * Declares a two-button bar bound to a RoamingCarViewModel, and inflates its layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import ui.roaming.RoamingCarViewModel;

public abstract class ButtonBarBinding2 extends ViewDataBinding {
    public RoamingCarViewModel mItem;

    public final Button primaryButton;

    public final Button secondaryButton;

    public ButtonBarBinding2(Object _bindingComponent, View _root,
        Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setItem(RoamingCarViewModel item);

    /** The roaming "car not charging" sheet, bound by ConfirmDialogBinding. */
    public static ButtonBarBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for this layout, and the result is
        // cast to ButtonBarBinding2. The call therefore throws ClassCastException unless that
        // class extends this one.
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.roaming_car_not_charging_layout, root, attachToRoot);
    }
}
