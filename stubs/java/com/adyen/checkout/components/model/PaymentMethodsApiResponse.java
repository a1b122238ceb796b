// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The back end's list of payment methods: plain data, read by Gson under the back end's JSON names.
package com.adyen.checkout.components.model;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsApiResponse {
    private List<StoredPaymentMethod> storedPaymentMethods;
    private List<PaymentMethod> paymentMethods;

    public List<StoredPaymentMethod> getStoredPaymentMethods() {
        return storedPaymentMethods == null ? new ArrayList<>() : storedPaymentMethods;
    }

    public void setStoredPaymentMethods(List<StoredPaymentMethod> storedPaymentMethods) {
        this.storedPaymentMethods = storedPaymentMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Override
    public String toString() {
        return "PaymentMethodsApiResponse(storedPaymentMethods=" + storedPaymentMethods + ", paymentMethods=" + paymentMethods + ")";
    }
}
