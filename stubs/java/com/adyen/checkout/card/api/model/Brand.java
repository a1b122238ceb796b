// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
package com.adyen.checkout.card.api.model;

public class Brand {
    // Whether a card field (security code, expiry date) is required, optional or hidden for a brand.
    public enum FieldPolicy {
        REQUIRED,
        OPTIONAL,
        HIDDEN
    }
}
