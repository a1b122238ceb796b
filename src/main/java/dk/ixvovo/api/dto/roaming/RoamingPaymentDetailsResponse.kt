/*
 * Both fields are nullable, so callers must handle a missing session id or result code.
 */
package dk.ixvovo.api.dto.roaming

data class RoamingPaymentDetailsResponse(
    val sessionId: String?,
    val resultCode: String?
)
