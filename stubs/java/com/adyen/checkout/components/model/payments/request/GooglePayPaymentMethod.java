// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Wallet details (type "paywithgoogle"). The token comes only from the wallet itself, which no
// machine here has.
package com.adyen.checkout.components.model.payments.request;

public class GooglePayPaymentMethod extends PaymentMethodDetails {
    public static final String PAYMENT_METHOD_TYPE = "paywithgoogle";

    private String googlePayToken;
    private String googlePayCardNetwork;

    public GooglePayPaymentMethod() {
        setType(PAYMENT_METHOD_TYPE);
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }

    public void setGooglePayToken(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }

    public String getGooglePayCardNetwork() {
        return googlePayCardNetwork;
    }

    public void setGooglePayCardNetwork(String googlePayCardNetwork) {
        this.googlePayCardNetwork = googlePayCardNetwork;
    }
}
