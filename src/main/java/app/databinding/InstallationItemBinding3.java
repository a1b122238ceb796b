/*
 * Declares a settings row for an installation: name, status and description texts, a main icon,
 * and left and right icons in a container. Two variables are bound, the installation item and the
 * settings view model, each through an abstract setter that the subclass implements and stores in
 * mItem or mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixvovo.bright.settings.model.SettingsInstallationItem;
import settings.SettingsViewModel2;

public abstract class InstallationItemBinding3 extends ViewDataBinding {
    public SettingsViewModel2 mViewModel;

    public SettingsInstallationItem mItem;

    public final TextView nameText;

    public final TextView statusText;

    public final ImageView iconView;

    public final TextView descriptionText;

    public final ConstraintLayout container;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public InstallationItemBinding3(Object _bindingComponent, View _root,
        TextView nameText, TextView statusText, ImageView iconView, TextView descriptionText,
        ConstraintLayout container, ImageView leftIcon, ImageView rightIcon) {
        // One observed local field slot is available to the subclass.
        super(_bindingComponent, _root, 1);
        this.nameText = nameText;
        this.statusText = statusText;
        this.iconView = iconView;
        this.descriptionText = descriptionText;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setItem(SettingsInstallationItem item);

    public abstract void setViewModel(SettingsViewModel2 viewModel);
}
