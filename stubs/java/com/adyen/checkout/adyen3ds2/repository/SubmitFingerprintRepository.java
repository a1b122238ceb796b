// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Sends a 3-D Secure 2 device fingerprint to the provider. This stand-in talks to no provider: the
// submission is refused, so no payment goes through it.
package com.adyen.checkout.adyen3ds2.repository;

import com.adyen.checkout.adyen3ds2.model.SubmitFingerprintResult;
import com.adyen.checkout.core.exception.CheckoutException;

public class SubmitFingerprintRepository {
    public SubmitFingerprintResult submitFingerprint(String encodedFingerprint, String clientKey, String paymentData) {
        throw new CheckoutException("Fingerprint submission is not available: the payment provider's SDK is a stand-in");
    }
}
