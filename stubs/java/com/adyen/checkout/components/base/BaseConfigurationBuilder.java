// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Base of the configuration builders: from a context (its locale, the test environment), from
// explicit values, or from an existing configuration.
package com.adyen.checkout.components.base;

import android.content.Context;

import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

public abstract class BaseConfigurationBuilder {
    protected Locale builderShopperLocale;
    protected Environment builderEnvironment;
    protected String builderClientKey;

    public BaseConfigurationBuilder(Context context, String clientKey) {
        this(context.getResources().getConfiguration().getLocales().get(0), Environment.TEST, clientKey);
    }

    public BaseConfigurationBuilder(Locale shopperLocale, Environment environment, String clientKey) {
        this.builderShopperLocale = shopperLocale;
        this.builderEnvironment = environment;
        this.builderClientKey = clientKey;
    }

    public BaseConfigurationBuilder(Configuration configuration) {
        this(configuration.getShopperLocale(), configuration.getEnvironment(), configuration.getClientKey());
    }

    public Locale getShopperLocale() {
        return builderShopperLocale;
    }

    public Environment getEnvironment() {
        return builderEnvironment;
    }

    public String getClientKey() {
        return builderClientKey;
    }

    public BaseConfigurationBuilder setShopperLocale(Locale shopperLocale) {
        this.builderShopperLocale = shopperLocale;
        return this;
    }

    public BaseConfigurationBuilder setEnvironment(Environment environment) {
        this.builderEnvironment = environment;
        return this;
    }

    public Configuration build() {
        return buildConfiguration();
    }

    protected abstract Configuration buildConfiguration();
}
