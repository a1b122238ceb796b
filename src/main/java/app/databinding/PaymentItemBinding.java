/*
 * Abstract binding for a payment-card row with an icon, title and subtitle inside a container
 * layout, bound to a CardDataModel through setPayment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.CardDataModel;

public abstract class PaymentItemBinding extends ViewDataBinding {
    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout container;

    public CardDataModel payment;

    /**
     * The parameters take the root view first and the binding component last; super still receives
     * them as (component, view, 0).
     */
    public PaymentItemBinding(View view, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout, Object obj) {
        super(obj, view, 0);
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.container = constraintLayout;
    }

    public abstract void setPayment(CardDataModel cardDataModel);
}
