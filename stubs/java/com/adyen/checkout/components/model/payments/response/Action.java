// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// An action the provider asks for before a payment completes (here only a redirect), read from the
// back end's JSON by SERIALIZER.deserialize.
package com.adyen.checkout.components.model.payments.response;

import android.os.Parcel;

import com.adyen.checkout.core.exception.CheckoutException;
import com.adyen.checkout.core.model.ModelObject;

import org.json.JSONObject;

public abstract class Action extends ModelObject {
    public static final String TYPE = "type";
    public static final String PAYMENT_DATA = "paymentData";
    public static final String PAYMENT_METHOD_TYPE = "paymentMethodType";

    public interface Serializer<T> {
        T deserialize(JSONObject jsonObject);
    }

    public static final Serializer<Action> SERIALIZER = jsonObject -> {
        String type = jsonObject.optString(TYPE, "");
        if (RedirectAction.ACTION_TYPE.equals(type)) {
            return RedirectAction.SERIALIZER.deserialize(jsonObject);
        }
        throw new CheckoutException("Action type not found - " + type);
    };

    private String type;
    private String paymentData;
    private String paymentMethodType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(paymentData);
        dest.writeString(paymentMethodType);
    }
}
