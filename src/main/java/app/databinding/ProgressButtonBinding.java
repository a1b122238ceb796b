/*
 * Declares a binding for a cancel button, an action button and a progress bar driven by a
 * ViewModelState; the subclass implements setViewModel and may register one observable local
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.progress.ViewModelState;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    public ViewModelState viewModel;
    public final Button cancelButton;
    public final Button actionButton;
    public final ProgressBar progressBar;

    public ProgressButtonBinding(Object bindingComponent, View view, Button cancelButton, Button actionButton, ProgressBar progressBar) {
        super(bindingComponent, view, 1);
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(ViewModelState arg1);
}
