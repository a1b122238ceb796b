// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Card brands with the provider's transaction variant names.
package com.adyen.checkout.card.data;

public enum CardType {
    AMERICAN_EXPRESS("amex"),
    DANKORT("dankort"),
    DINERS("diners"),
    DISCOVER("discover"),
    JCB("jcb"),
    MAESTRO("maestro"),
    MASTERCARD("mc"),
    UNIONPAY("cup"),
    VISA("visa");

    private final String txVariant;

    CardType(String txVariant) {
        this.txVariant = txVariant;
    }

    public String getTxVariant() {
        return txVariant;
    }

    public static CardType getByBrandName(String brand) {
        for (CardType type : values()) {
            if (type.txVariant.equals(brand)) {
                return type;
            }
        }
        return null;
    }
}
