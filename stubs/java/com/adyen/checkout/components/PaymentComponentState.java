// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The state a payment component reports: its data and whether the input is valid and ready.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class PaymentComponentState<PaymentMethodDetailsT extends PaymentMethodDetails> {
    private final PaymentComponentData<PaymentMethodDetailsT> data;
    private final boolean isInputValid;
    private final boolean isReady;

    public PaymentComponentState(PaymentComponentData<PaymentMethodDetailsT> data, boolean isInputValid, boolean isReady) {
        this.data = data;
        this.isInputValid = isInputValid;
        this.isReady = isReady;
    }

    public PaymentComponentData<PaymentMethodDetailsT> getData() {
        return data;
    }

    public boolean isInputValid() {
        return isInputValid;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isValid() {
        return isInputValid && isReady;
    }
}
