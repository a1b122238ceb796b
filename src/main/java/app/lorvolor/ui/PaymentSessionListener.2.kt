package app.lorvolor.ui

import dk.ixvovo.bright.payment.model.OneTimePaymentResult

internal interface PaymentSessionListener {
    /**
     * result may be null, so implementations must handle a missing result.
     */
    fun onResult(result: OneTimePaymentResult?)

    fun onCancel()
}
