/*
 * Declares a binding whose only view is a root LinearLayout and whose one variable is a
 * SettingsViewModel2; the subclass may register one observable local field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import settings.SettingsViewModel2;

public abstract class LinearItemBinding extends androidx.databinding.ViewDataBinding {

    public SettingsViewModel2 viewModel;
    public final LinearLayout rootLayout;

    public LinearItemBinding(Object bindingComponent, View view, LinearLayout rootLayout) {
        super(bindingComponent, view, 1);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(SettingsViewModel2 arg1);
}
