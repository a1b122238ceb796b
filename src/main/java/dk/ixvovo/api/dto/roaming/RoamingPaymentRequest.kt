/*
 * Carries the EVSE id, the Adyen checkout payment method, a return URL, and whether to store the
 * method.
 */
package dk.ixvovo.api.dto.roaming

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

data class RoamingPaymentRequest(
    val evseId: String,
    val paymentMethod: PaymentMethodDetails,
    val returnUrl: String,
    val storePaymentMethod: Boolean
)
