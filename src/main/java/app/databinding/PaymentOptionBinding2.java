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
     * DEFAULT_VALUE is always 0. Because it is assigned in a static block rather than at its
     * declaration, it is not a compile-time constant and cannot be used as a switch case label.
     */
    public static final int DEFAULT_VALUE;
    public final TextView amount;
    public final ShapeableImageView cardImage;
    public final ImageButton deleteButton;
    public final ImageView iconView;
    public final TextView subtitle;
    public final TextView title;
    /**
     * Both model fields start null until their setters run.
     */
    public DisplayPaymentOption mPaymentOption;
    public PaymentSelectionViewModel mSelection;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * title, subtitle and amount are all TextViews, passed in an order unlike the field list. A
     * swapped argument compiles but shows text in the wrong view.
     */
    public PaymentOptionBinding2(Object _bindingComponent, View _root, ImageView iconView, TextView title, TextView subtitle, TextView amount, ImageButton deleteButton, ShapeableImageView cardImage) {
        super(1, _root, _bindingComponent);
        this.amount = amount;
        this.cardImage = cardImage;
        this.deleteButton = deleteButton;
        this.iconView = iconView;
        this.subtitle = subtitle;
        this.title = title;
    }
    public abstract void setPaymentOption(DisplayPaymentOption PaymentOption);
    public abstract void setSelection(PaymentSelectionViewModel Selection);
}
