/*
 * Declares the abstract data-binding base for a layout with a title, a message, an icon and two
 * buttons. The constructor only stores the views it is given; the action field is not set here,
 * and setAction is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.systemalert.SystemAlertDialogViewModel;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    public final Button negativeButton;
    public final Button positiveButton;
    public SystemAlertDialogViewModel action;
    public final ImageView iconView;

    public final TextView titleText;

    public final TextView messageText;
    public ActionButtonsBinding2(Object _bindingComponent, View _root, TextView titleText, TextView messageText, Button positiveButton, Button negativeButton, ImageView iconView) {
        // Reserves five observable-field slots in ViewDataBinding for the subclass to register
        // fields in.
        super(_bindingComponent, _root, 5);
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconView = iconView;
    }
    public abstract void setAction(SystemAlertDialogViewModel Action);
}
