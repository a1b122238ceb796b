// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// A card the shopper stored earlier (the "storedPaymentMethods" entries of the back end's answer):
// plain data, read by Gson under the back end's JSON names.
package com.adyen.checkout.components.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adds a stored card's id, brand, last four digits, expiry, holder name and shopper email to
 * PaymentMethod; the Parcel constructor reads these seven strings after the parent's fields, in
 * the same order writeToParcel writes them, so both must change together.
 */
public class StoredPaymentMethod extends PaymentMethod {
    private String id;
    private String brand;
    private String lastFour;
    private String expiryMonth;
    private String expiryYear;
    private String holderName;
    private String shopperEmail;

    public StoredPaymentMethod() {
    }

    protected StoredPaymentMethod(Parcel in) {
        super(in);
        id = in.readString();
        brand = in.readString();
        lastFour = in.readString();
        expiryMonth = in.readString();
        expiryYear = in.readString();
        holderName = in.readString();
        shopperEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(brand);
        dest.writeString(lastFour);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
        dest.writeString(holderName);
        dest.writeString(shopperEmail);
    }

    public static final Parcelable.Creator<StoredPaymentMethod> CREATOR = new Parcelable.Creator<StoredPaymentMethod>() {
        @Override
        public StoredPaymentMethod createFromParcel(Parcel in) {
            return new StoredPaymentMethod(in);
        }

        @Override
        public StoredPaymentMethod[] newArray(int size) {
            return new StoredPaymentMethod[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getShopperEmail() {
        return shopperEmail;
    }

    public void setShopperEmail(String shopperEmail) {
        this.shopperEmail = shopperEmail;
    }
}
