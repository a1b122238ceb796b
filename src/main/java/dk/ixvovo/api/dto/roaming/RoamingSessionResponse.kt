/*
 * Immutable holder for one roaming charging session; only sessionId and sessionStart are non-null,
 * and every other field may be absent.
 */
package dk.ixvovo.api.dto.roaming

import java.util.Date

data class RoamingSessionResponse(
    val sessionId: String,
    val evseId: String?,
    val sessionStatus: String?,
    val estimatedPrice: Double?,
    val currency: String?,
    val kiloWattHours: Double?,
    val sessionStart: Date,
    val sessionEnd: Date?,
    val chargingStart: Date?,
    val chargingEnd: Date?,
    val pricing: RoamingPriceResponse?,
)
