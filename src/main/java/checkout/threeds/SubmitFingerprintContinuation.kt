/*
 * Passes a completed fingerprint result's details to notifyDetails; any other result type throws
 * ClassCastException.
 */
package checkout.threeds

import com.adyen.checkout.adyen3ds2.model.SubmitFingerprintResult as FingerprintResult

public fun ThreeDS2Component.submitFingerprintAutomatically(
    result: FingerprintResult
) {
    notifyDetails((result as FingerprintResult.Completed).details)
}
