/*
 * Declares the card screen's binding: a StoredCardViewModel slot, the included card-submit binding
 * and the scroll view, with setViewModel left to CreditCardBindingImpl. The 3 passed upward is the
 * number of observable local fields the implementation may register.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.lorvolor.ui.StoredCardViewModel;

public abstract class CreditCardBinding extends ViewDataBinding {

    public static final int ROOT_FLAG;
    public StoredCardViewModel viewModel;
    public final CardSubmitBinding cardStoredInclude;
    public final NestedScrollView scrollView;

    public CreditCardBinding(Object bindingComponent, View view, CardSubmitBinding cardStoredInclude, NestedScrollView scrollView) {
        super(bindingComponent, view, 3);
        this.cardStoredInclude = cardStoredInclude;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(StoredCardViewModel arg1);

    static {
        ROOT_FLAG = 0;
    }
}
