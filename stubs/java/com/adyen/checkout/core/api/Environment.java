// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The provider's environments: only the base URL of each is kept.
package com.adyen.checkout.core.api;

public final class Environment {
    public static final Environment TEST = new Environment("https://checkoutshopper-test.adyen.com/checkoutshopper/");
    public static final Environment EUROPE = new Environment("https://checkoutshopper-live.adyen.com/checkoutshopper/");

    private final String baseUrl;

    public Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
