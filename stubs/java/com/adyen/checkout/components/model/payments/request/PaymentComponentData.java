// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// What a payment component hands over: the payment details and whether to store them.
package com.adyen.checkout.components.model.payments.request;

public class PaymentComponentData<PaymentMethodDetailsT extends PaymentMethodDetails> {
    private PaymentMethodDetailsT paymentMethod;
    private boolean storePaymentMethod;

    public PaymentMethodDetailsT getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethodDetailsT paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isStorePaymentMethodEnable() {
        return storePaymentMethod;
    }

    public void setStorePaymentMethod(boolean storePaymentMethod) {
        this.storePaymentMethod = storePaymentMethod;
    }
}
