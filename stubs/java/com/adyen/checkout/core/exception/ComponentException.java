// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
package com.adyen.checkout.core.exception;

public class ComponentException extends CheckoutException {
    public ComponentException(String errorMessage) {
        super(errorMessage);
    }

    public ComponentException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
