/*
 * Ties an Adyen payment method to one charge point connector, with return URL and store flag.
 */
package dk.ixvovo.api.dto.payment

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

data class PaymentRequest(
    val chargePointId: String,
    val connectorId: Int,
    val paymentMethod: PaymentMethodDetails,
    val returnUrl: String,
    val storePaymentMethod: Boolean
)
