/*
 * Holds a dialog's icon, title, message, and positive and negative buttons inside a
 * ConstraintLayout. It declares a setter for the RoamingStationViewModel whose state a concrete
 * subclass writes into these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.roaming.station.RoamingStationViewModel;

public abstract class DialogBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final Button positiveButton;

    public final Button negativeButton;

    public RoamingStationViewModel mDialogState;

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public DialogBinding(Object bindingComponent, View root, ImageView iconView, Button positiveButton, Button negativeButton, TextView messageText, ConstraintLayout rootLayout, TextView titleText) {
        // Four observable-field slots are reserved. The parameter order differs from the field
        // order above, so callers must pass the views by position as listed in this constructor.
        super(bindingComponent, root, 4);
        this.iconView = iconView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setDialogState(RoamingStationViewModel dialogState);

}
