/*
 * Holds a payment option row's views: a plain ImageView, a ShapeableImageView, title, subtitle and
 * detail text, and an ImageButton. It also holds two variables, the DisplayPaymentOption to show
 * and a PaymentSelectionViewModel in mHandler. Each variable has its own abstract setter, so the
 * two can be set independently after construction. The constructor stores the views and passes 2
 * as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import dk.ixvovo.bright.garage.model.DisplayPaymentOption;

import paymentoptions.PaymentSelectionViewModel;

public abstract class PaymentOptionBinding extends ViewDataBinding {
    /**
     * Both this and mPaymentOption start null, so a row bound with only one of them set must
     * tolerate the other being missing.
     */
    public PaymentSelectionViewModel mHandler;
    public DisplayPaymentOption mPaymentOption;

    public final ShapeableImageView shapeIconView;

    public final ImageButton removeButton;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final ImageView iconView;


    public PaymentOptionBinding(Object obj, View view, ImageView iconView, ShapeableImageView shapeIconView, TextView titleView, TextView subtitleView, TextView detailView, ImageButton removeButton) {
        super(obj, view, 2);
        this.iconView = iconView;
        this.shapeIconView = shapeIconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.removeButton = removeButton;
    }


    public abstract void setHandler(PaymentSelectionViewModel PaymentSelectionViewModel);

    public abstract void setPaymentOption(DisplayPaymentOption DisplayPaymentOption);
}
