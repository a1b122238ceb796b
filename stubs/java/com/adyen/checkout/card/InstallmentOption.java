// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
package com.adyen.checkout.card;

public enum InstallmentOption {
    REGULAR,
    REVOLVING,
    ONE_TIME
}
