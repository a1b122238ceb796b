// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The card component's state: the card payment details (null until a card has been entered).
package com.adyen.checkout.card;

import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;
import com.adyen.checkout.components.model.payments.request.PaymentComponentData;

public class CardComponentState extends PaymentComponentState<CardPaymentMethod> {
    public CardComponentState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}
