/*
 * Holds one charging session's state, energy use and pricing, mapped to and from JSON by Gson.
 */
package dk.ixvovo.api.dto.charging

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key crmId fills customerId, while idTag, priceExclVAT and events may be null.
 */
data class SessionResponse(
        @SerializedName("crmId") val customerId: Int,
        val sessionId: String,
        val chargePointIdentity: String,
        val connectorIdentity: String,
        val idTag: String?,
        val state: String,
        val consumptionKwH: Double,
        val kwHPrice: Double,
        val price: Double,
        val priceExclVAT: Double?,
        val lastUpdate: Date,
        val events: List<SessionActivity>?
)
