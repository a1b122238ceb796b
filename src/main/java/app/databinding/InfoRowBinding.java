/*
 * Declares a charging-details layout of three constraint rows inside a container row, with several
 * text views and an icon, plus a ChargingDetailsViewModel slot; a subclass supplies setViewModel
 * and the binding pass. The base class is told that up to 8 observable local fields may be
 * registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.ChargingDetailsViewModel;

public abstract class InfoRowBinding extends ViewDataBinding {

    public ChargingDetailsViewModel viewModel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView unitText;
    public final ConstraintLayout firstRow;
    public final TextView secondaryText;
    public final ConstraintLayout secondRow;
    public final TextView tertiaryText;
    public final ConstraintLayout thirdRow;
    public final TextView labelText;
    public final TextView hintText;
    public final ImageView iconView;
    public final ConstraintLayout containerRow;

    /**
     * Arguments pair each text with its row (unitText before firstRow, secondaryText before
     * secondRow, tertiaryText before thirdRow), so views must be passed in exactly this order.
     */
    public InfoRowBinding(Object bindingComponent, View view, TextView titleText, TextView subtitleText, TextView unitText, ConstraintLayout firstRow, TextView secondaryText, ConstraintLayout secondRow, TextView tertiaryText, ConstraintLayout thirdRow, TextView labelText, TextView hintText, ImageView iconView, ConstraintLayout containerRow) {
        super(bindingComponent, view, 8);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.unitText = unitText;
        this.firstRow = firstRow;
        this.secondaryText = secondaryText;
        this.secondRow = secondRow;
        this.tertiaryText = tertiaryText;
        this.thirdRow = thirdRow;
        this.labelText = labelText;
        this.hintText = hintText;
        this.iconView = iconView;
        this.containerRow = containerRow;
    }

    public abstract void setViewModel(ChargingDetailsViewModel arg1);
}
