/*
 * Holds a session id and result code, each possibly null.
 */
package dk.ixvovo.api.dto.payment

data class PaymentDetailsResponse(
    val sessionId: String?,
    val resultCode: String?
)
