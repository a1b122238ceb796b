// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The payment details a component produces and the app sends to its back end ("paymentMethod" of
// the payment requests): plain data, written by Gson under the provider's JSON names.
package com.adyen.checkout.components.model.payments.request;

import android.os.Parcel;

import com.adyen.checkout.core.model.ModelObject;

public abstract class PaymentMethodDetails extends ModelObject {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
    }
}
