/*
 * Declares an installation list screen's binding: a RecyclerView with an empty-state container,
 * two IconTextButtons, and title, subtitle and footer texts under a root ConstraintLayout. It
 * carries two variables, an InstallationListViewModel and an isEnabled flag, each set through an
 * abstract setter that the subclass implements; up to 8 observable local fields may be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.ixvovo.bright.common.view.IconTextButton;
import installations.InstallationListViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final IconTextButton leftButton;
    public final FrameLayout leftContainer;
    public final IconTextButton rightButton;
    public final RecyclerView itemList;
    public final FrameLayout emptyContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public InstallationListViewModel viewModel;
    public boolean isEnabled;

    /**
     * leftContainer sits between the two buttons in the argument list, so callers must follow this
     * order rather than the field order.
     */
    public RecyclerListBinding2(Object bindingComponent, View view, ConstraintLayout rootLayout, IconTextButton leftButton, FrameLayout leftContainer, IconTextButton rightButton, RecyclerView itemList, FrameLayout emptyContainer, TextView titleText, TextView subtitleText, TextView footerText) {
        super(bindingComponent, view, 8);
        this.rootLayout = rootLayout;
        this.leftButton = leftButton;
        this.leftContainer = leftContainer;
        this.rightButton = rightButton;
        this.itemList = itemList;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(InstallationListViewModel vm);

    public abstract void setEnabled(boolean isEnabled);
}
