package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.BoostConfirmationViewModel;

/**
 * Holds dialog views plus a ProgressItem and a title, which are set through the abstract setters
 * below.
 */
public abstract class DialogButtonsBinding2 extends ViewDataBinding {
    public BoostConfirmationViewModel mItem;

    public String mTitle;

    public final TextView titleText;

    public final Button positiveButton;

    public final Button negativeButton;

    public final LinearLayout buttonBar;

    public final TextView messageText;

    public final TextView detailText;

    public final FrameLayout contentFrame;

    public final TextView footerText;

    /**
     * Two Buttons and four TextViews share types. Keep the declared order, since a swap still
     * compiles.
     */
    public DialogButtonsBinding2(Object _bindingComponent, View _root,
        TextView titleText, Button positiveButton, Button negativeButton, LinearLayout buttonBar,
        TextView messageText, TextView detailText, FrameLayout contentFrame, TextView footerText) {
        super(1, _root, _bindingComponent);
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonBar = buttonBar;
        this.messageText = messageText;
        this.detailText = detailText;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
    }

    public abstract void setItem(BoostConfirmationViewModel item);

    public abstract void setTitle(java.lang.String title);
}
