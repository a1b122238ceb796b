/*
 * Holds nullable session id, result code and an untyped JSON action element.
 */
package dk.ixvovo.api.dto.payment

import com.google.gson.JsonElement

data class PaymentResponse(
    val sessionId: String?,
    val resultCode: String?,
    val action: JsonElement?
)
