// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The card entry component, for a new card or a stored one. The real one encrypts the card data typed
// into its CardView; this stand-in takes no card data and talks to no provider, so on its own it only
// ever reports an empty, invalid state: no payment details, so nothing is paid. A test may set a
// state of its own through setStandInState.
package com.adyen.checkout.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentComponentData;

public class CardComponent {
    private final PaymentMethod paymentMethod;
    private final MutableLiveData<CardComponentState> componentState = new MutableLiveData<>();

    public CardComponent(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        componentState.setValue(new CardComponentState(new PaymentComponentData<CardPaymentMethod>(), false, true));
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isStoredPaymentMethod() {
        return paymentMethod instanceof StoredPaymentMethod;
    }

    public LiveData<CardComponentState> getComponentState() {
        return componentState;
    }

    public CardComponentState getState() {
        return componentState.getValue();
    }

    // Stand-in only: lets a test play the shopper's part by setting the state the component reports.
    public void setStandInState(CardComponentState state) {
        componentState.setValue(state);
    }
}
