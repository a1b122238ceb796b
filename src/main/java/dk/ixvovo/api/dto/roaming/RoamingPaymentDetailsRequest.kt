/*
 * Pairs an EVSE id with payment details kept as a raw Gson JsonObject.
 */
package dk.ixvovo.api.dto.roaming

import com.google.gson.JsonObject as PaymentDetails

data class RoamingPaymentDetailsRequest(
    val evseId: String,
    val details: PaymentDetails
)
