package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.systemalert.SystemAlertDialogViewModel;

/**
 * Base of the system-alert dialog binding: title, message, icon, the dismiss button of a system
 * alert and the update button of a forced update. Five observables are registered.
 */
public abstract class SystemAlertDialogBinding extends ViewDataBinding {
    public final TextView mMessageView;
    public final TextView mTitleView;
    public final Button mAlertButton;
    public final Button mUpdateButton;
    public final ImageView mIconView;
    public SystemAlertDialogViewModel mAction;

    public SystemAlertDialogBinding(Object component, View root, TextView messageView, TextView titleView,
                                    Button alertButton, Button updateButton, ImageView iconView) {
        super(component, root, 5);
        this.mMessageView = messageView;
        this.mTitleView = titleView;
        this.mAlertButton = alertButton;
        this.mUpdateButton = updateButton;
        this.mIconView = iconView;
    }

    public abstract void setAction(SystemAlertDialogViewModel action);
}
