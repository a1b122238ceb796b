/*
 * Holds an image, a title, a subtitle and a root layout for a card, plus a CardDataModel in
 * mCardData that a concrete subclass applies through the abstract setCardData. The constructor
 * takes the root view first and the binding component last, then passes them to ViewDataBinding in
 * the opposite order with a local field count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.CardDataModel;

public abstract  class ItemCardBinding extends ViewDataBinding {

    public final TextView titleView;

    /**
     * Public, mutable and null until set, so bound code must handle a missing card.
     */
    public CardDataModel mCardData;

    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public ItemCardBinding(View _root,
                              ImageView imageView,
                              TextView titleView,
                              TextView subtitleView,
                              ConstraintLayout rootLayout,
                              Object _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);


        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;

        this.imageView = imageView;
        this.titleView = titleView;
    }


    public abstract void setCardData(CardDataModel CardDataModel);
}
