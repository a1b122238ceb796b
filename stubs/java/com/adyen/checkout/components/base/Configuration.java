// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Base of the components' configurations: shopper locale, environment and client key, kept in a Parcel.
package com.adyen.checkout.components.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/**
 * Keeps the locale, environment and client key; the Parcel constructor reads them in
 * writeToParcel's order, and a null locale tag gives the device default.
 */
public abstract class Configuration implements Parcelable {
    private final Locale shopperLocale;
    private final Environment environment;
    private final String clientKey;

    protected Configuration(Locale shopperLocale, Environment environment, String clientKey) {
        this.shopperLocale = shopperLocale;
        this.environment = environment;
        this.clientKey = clientKey;
    }

    protected Configuration(Parcel in) {
        String tag = in.readString();
        shopperLocale = tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
        environment = new Environment(in.readString());
        clientKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopperLocale.toLanguageTag());
        dest.writeString(environment.getBaseUrl());
        dest.writeString(clientKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Locale getShopperLocale() {
        return shopperLocale;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getClientKey() {
        return clientKey;
    }
}
