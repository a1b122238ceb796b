/*
 * Declares the abstract data-binding base for a layout with an image, three text views, an image
 * button and a shapeable image. Two bound variables, mPaymentOption and mSelection, are assigned
 * only through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import paymentoptions.PaymentSelectionViewModel;
import dk.ixvovo.bright.garage.model.DisplayPaymentOption;

public abstract class PaymentOptionBinding2 extends ViewDataBinding {
    /**
     * A blank final assigned 0 in the static initializer below. It is therefore not a compile-time
     * constant, and other classes read it at run time rather than inlining it.
     */
    public static final int DEFAULT_VALUE;
    public final TextView subscriptionText;
    public final ShapeableImageView cardImage;
    public final ImageButton selectionIcon;
    public final ImageView carImage;
    public final TextView subtitle;
    public final TextView descriptionText;
    /**
     * Neither bound variable is set by the constructor, so both stay null until assigned.
     */
    public DisplayPaymentOption mPaymentOption;
    public PaymentSelectionViewModel mSelection;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * descriptionText, subtitle and subscriptionText are all TextViews, passed in an order unlike the field list. A
     * swapped argument compiles but shows text in the wrong view.
     */
    public PaymentOptionBinding2(Object _bindingComponent, View _root, ImageView carImage, TextView descriptionText, TextView subtitle, TextView subscriptionText, ImageButton selectionIcon, ShapeableImageView cardImage) {
        // Reserves one observable-field slot for the subclass.
        super(_bindingComponent, _root, 1);
        this.subscriptionText = subscriptionText;
        this.cardImage = cardImage;
        this.selectionIcon = selectionIcon;
        this.carImage = carImage;
        this.subtitle = subtitle;
        this.descriptionText = descriptionText;
    }
    public abstract void setPaymentOption(DisplayPaymentOption PaymentOption);
    public abstract void setSelection(PaymentSelectionViewModel Selection);
}
