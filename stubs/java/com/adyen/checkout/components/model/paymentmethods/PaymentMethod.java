// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// A payment method offered by the back end (the "paymentMethods" entries of its answer): plain data,
// read by Gson under the back end's JSON names.
package com.adyen.checkout.components.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.checkout.core.model.ModelObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethod extends ModelObject {
    private String type;
    private String name;
    private List<String> brands;
    private String fundingSource;

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
        type = in.readString();
        name = in.readString();
        brands = in.createStringArrayList();
        fundingSource = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeStringList(brands);
        dest.writeString(fundingSource);
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getBrands() {
        return brands == null ? new ArrayList<>() : brands;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    public String getFundingSource() {
        return fundingSource;
    }

    public void setFundingSource(String fundingSource) {
        this.fundingSource = fundingSource;
    }
}
