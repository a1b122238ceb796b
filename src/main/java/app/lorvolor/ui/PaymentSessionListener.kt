package app.lorvolor.ui

import dk.ixvovo.bright.payment.model.OneTimePaymentResult

public interface PaymentSessionListener {
    public fun onResult(result: OneTimePaymentResult)
    /**
     * Empty by default. LorvoLorViewModel calls it before submitting action details.
     */
    public fun onCancel() {
    }
}
