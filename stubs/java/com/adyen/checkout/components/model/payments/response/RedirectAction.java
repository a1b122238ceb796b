// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// A redirect to a page of the provider or the issuer (e.g. 3-D Secure 1), read from JSON.
package com.adyen.checkout.components.model.payments.response;

import org.json.JSONObject;

public class RedirectAction extends Action {
    public static final String ACTION_TYPE = "redirect";

    public static final Serializer<RedirectAction> SERIALIZER = jsonObject -> {
        RedirectAction action = new RedirectAction();
        action.setType(jsonObject.optString(TYPE, null));
        action.setPaymentData(jsonObject.optString(PAYMENT_DATA, null));
        action.setPaymentMethodType(jsonObject.optString(PAYMENT_METHOD_TYPE, null));
        action.setMethod(jsonObject.optString("method", null));
        action.setUrl(jsonObject.optString("url", null));
        return action;
    };

    private String method;
    private String url;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
