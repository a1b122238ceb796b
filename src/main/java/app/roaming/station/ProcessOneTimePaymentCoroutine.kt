/*
 * Submits a one-time payment through the given provider after hiding any Adyen action that is
 * shown.
 */
package app.roaming.station

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import payment.PaymentProvider

/**
 * Extracted suspend operation for `viewModel.processOneTimePaymentMethod(paymentProvider, details, browserInfoPresent)`.
 */
internal class ProcessOneTimePaymentCoroutine(
    private val viewModel: RoamingStationViewModel,
    private val paymentProvider: PaymentProvider,
    private val details: PaymentMethodDetails,
    private val browserInfoPresent: Boolean,
) {
    suspend fun run() {
        // When callbacks is null, the hide step is skipped but the payment is still submitted.
        viewModel.callbacks?.hideAdyenAction()
        viewModel.submitPayment(
            paymentProvider = paymentProvider,
            paymentDetails = details,
            saveMethod = browserInfoPresent,
        )
    }
}
