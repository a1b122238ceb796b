// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
package com.adyen.checkout.core.exception;

public class CheckoutException extends RuntimeException {
    public CheckoutException(String errorMessage) {
        super(errorMessage);
    }

    public CheckoutException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
