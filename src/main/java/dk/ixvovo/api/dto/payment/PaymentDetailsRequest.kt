/*
 * Pairs an optional charge point and connector with raw JSON payment details.
 */
package dk.ixvovo.api.dto.payment

import com.google.gson.JsonObject

data class PaymentDetailsRequest(
    val chargePointId: String?,
    val connectorId: Int?,
    val details: JsonObject
)
