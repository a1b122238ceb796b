/*
 * Declares the abstract data-binding base for a layout with two buttons, a checkbox, an icon and
 * two text views, plus one bound ChargingViewModel in state. The constructor only stores the views
 * it is given; state stays null here and setState is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.ChargingViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView messageText;
    public final TextView titleText;
    public ChargingViewModel state;

    public DialogButtonsBinding(Object bindingComponent, View root,
            Button positiveButton, Button negativeButton, CheckBox checkBox, ImageView iconView, TextView messageText, TextView titleText) {
        // Reserves two observable-field slots in ViewDataBinding for the subclass.
        super(bindingComponent, root, 2);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setState(ChargingViewModel state);
}
