// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// What handling an action gives back: the details to send to the back end's payment-details call.
package com.adyen.checkout.components;

import org.json.JSONObject;

public class ActionComponentData {
    private String paymentData;
    private JSONObject details;

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public JSONObject getDetails() {
        return details;
    }

    public void setDetails(JSONObject details) {
        this.details = details;
    }
}
