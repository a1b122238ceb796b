package app.lorvolor.ui

import dk.ixvovo.bright.payment.model.OneTimePaymentResult

public interface PaymentSessionListener {
    /**
     * result may be null, so implementations must handle a missing result.
     */
    public fun onResult(result: OneTimePaymentResult?)
    /**
     * Empty by default. LorvoLorViewModel calls it before submitting action details.
     */
    public fun onCancel() {
    }
}
