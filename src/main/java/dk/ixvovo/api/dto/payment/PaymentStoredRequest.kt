/*
 * Carries only an Adyen payment method and return URL, with no charge point.
 */
package dk.ixvovo.api.dto.payment

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

data class PaymentStoredRequest(
    val paymentMethod: PaymentMethodDetails,
    val returnUrl: String
)
