/*
 * Declares the views and view-model slot of a charge status binding and leaves setViewModel and
 * all binding logic to a concrete subclass. The constructor only stores the views it is handed and
 * passes the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.consumption.ConsumptionFilterListItem;

public abstract class ChargeStatusBinding extends ViewDataBinding {

    public ConsumptionFilterListItem viewModel;
    public final TextSwitcher titleSwitcher;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextSwitcher priceSwitcher;
    public final ImageView primaryIconView;
    public final ImageView secondaryIconView;
    public final ConstraintLayout rootLayout;

    public ChargeStatusBinding(Object _bindingComponent, View _root, TextSwitcher titleSwitcher, ImageView iconView, TextView subtitleView, TextView detailView, TextSwitcher priceSwitcher, ImageView primaryIconView, ImageView secondaryIconView, ConstraintLayout rootLayout) {
        // The 8 given to ViewDataBinding is the number of observable registration slots, so the
        // subclass's updateRegistration calls must use slots 0 to 7.
        super(_bindingComponent, _root, 8);
        this.titleSwitcher = titleSwitcher;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.priceSwitcher = priceSwitcher;
        this.primaryIconView = primaryIconView;
        this.secondaryIconView = secondaryIconView;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so the subclass decides how the item is stored and when a rebind is requested.
     */
    public abstract void setViewModel(ConsumptionFilterListItem ConsumptionFilterListItem);

}
