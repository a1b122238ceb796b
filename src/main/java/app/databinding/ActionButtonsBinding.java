/*
 * Holds typed handles for a layout with three buttons, a progress bar and three included
 * amount-label rows, plus a slot for its ActionButtonsViewModel. A concrete subclass implements
 * setViewModel and the binding logic. This abstract base only stores what its constructor
 * receives, so callers can reach each view and nested label binding by field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.progress.ActionButtonsViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public ActionButtonsViewModel viewModel;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final ConstraintLayout buttonLayout;
    public final AmountLabelsBinding amountLabelsOne;
    public final AmountLabelsBinding amountLabelsTwo;
    public final AmountLabelsBinding amountLabelsThree;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public ActionButtonsBinding(Object component, View view, Button primaryButton, Button secondaryButton, Button tertiaryButton, ConstraintLayout buttonLayout, AmountLabelsBinding amountLabels1, AmountLabelsBinding amountLabels2, AmountLabelsBinding amountLabels3, ProgressBar progressBar, ConstraintLayout rootLayout) {
        // The third argument is the number of observable slots the subclass may register listeners
        // in, here six.
        super(component, view, 6);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.buttonLayout = buttonLayout;
        // amountLabels1 to amountLabels3 are stored in order as amountLabelsOne to
        // amountLabelsThree.
        this.amountLabelsOne = amountLabels1;
        this.amountLabelsTwo = amountLabels2;
        this.amountLabelsThree = amountLabels3;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ActionButtonsViewModel viewModel);
}
