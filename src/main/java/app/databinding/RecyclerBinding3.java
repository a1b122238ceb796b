/*
 * Abstract binding for a payment selection screen that holds a FrameLayout, a payment methods view
 * and a RecyclerView. A PaymentSelectionViewModel is set through setViewModel, and five observable
 * field slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import paymentoptions.PaymentSelectionViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {
    public final FrameLayout mLayout;

    public final View mPaymentMethods;

    public final RecyclerView mRecyclerView;

    public PaymentSelectionViewModel mViewModel;

    public RecyclerBinding3(Object obj, View view,
                            FrameLayout frameLayout, View paymentMethodsView,
                            RecyclerView recyclerView) {
        // The 5 passed here is the number of observable slots a subclass may register.
        super(obj, view, 5);
        this.mLayout = frameLayout;
        this.mPaymentMethods = paymentMethodsView;
        this.mRecyclerView = recyclerView;
    }

    public abstract void setViewModel(PaymentSelectionViewModel paymentSelectionViewModel);
}
