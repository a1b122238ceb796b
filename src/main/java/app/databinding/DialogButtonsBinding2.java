/*
 * Declares the views of a boost confirmation dialog: a description, confirm and cancel buttons,
 * and two option areas. The limited option has a title and description, and the unlimited option
 * has a title. The subclass implements setItem and setTitle, keeps their values in mItem and
 * mTitle, and maps them onto these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.progress.BoostConfirmationViewModel;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {
    public BoostConfirmationViewModel mItem;

    public String mTitle;

    public final TextView descriptionText;

    public final Button confirmButton;

    public final Button cancelButton;

    public final LinearLayout limitedOption;

    public final TextView limitedTitle;

    public final TextView limitedDescription;

    public final FrameLayout unlimitedOption;

    public final TextView unlimitedTitle;

    public DialogButtonsBinding2(Object _bindingComponent, View _root,
        TextView descriptionText, Button confirmButton, Button cancelButton, LinearLayout limitedOption,
        TextView limitedTitle, TextView limitedDescription, FrameLayout unlimitedOption, TextView unlimitedTitle) {
        // One local field slot lets the subclass observe one observable value.
        super(_bindingComponent, _root, 1);
        this.descriptionText = descriptionText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.limitedOption = limitedOption;
        this.limitedTitle = limitedTitle;
        this.limitedDescription = limitedDescription;
        this.unlimitedOption = unlimitedOption;
        this.unlimitedTitle = unlimitedTitle;
    }

    public abstract void setItem(BoostConfirmationViewModel item);

    public abstract void setTitle(java.lang.String title);
}
