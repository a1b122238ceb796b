/*
 * Abstract binding for the credit card bottom sheet, made of an image, a nested CardViewBinding, a
 * NestedScrollView and a text view. setData takes a CreditCardViewModel. The static inflate method
 * inflates credit_card_bottom_sheet_layout through DataBindingUtil and returns the generic result
 * typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import creditcard.sheet.CreditCardViewModel;
import dk.ixvovo.app.R;

public abstract class ScrollContentBinding extends ViewDataBinding {
    /**
     * Set in a static initializer, so in Java it is not a constant expression and readers load the
     * field.
     */
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public ScrollContentBinding(Object obj, View view, ImageView imageView, CardViewBinding carditem, NestedScrollView scrollview, TextView textView) {
        super(obj, view, 2);
        this.imageView = imageView;
        // The card item is itself a binding, not a plain view, and this binding holds it as such.
        this.cardBinding = carditem;
        this.scrollView = scrollview;
        this.textView = textView;
    }

    public final ImageView imageView;
    public final CardViewBinding cardBinding;
    public final NestedScrollView scrollView;
    public final TextView textView;
    public CreditCardViewModel mData;

    public abstract void setData(CreditCardViewModel data);

    /** The credit card sheet's layout, bound by CardPaymentBinding. */
    public static ScrollContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.credit_card_bottom_sheet_layout, root, attachToRoot);
    }

}
