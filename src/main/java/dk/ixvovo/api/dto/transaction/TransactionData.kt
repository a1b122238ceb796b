/*
 * State of a charging transaction: charge point and connector, status, energy in Wh, timing and
 * its charging plan.
 */
package dk.ixvovo.api.dto.transaction

import java.util.Date

data class TransactionData(
    val chargePointId: String?,
    val connectorId: Int?,
    val status: TransactionState?,
    val consumedWh: Double,
    val started: Date?,
    val postponedUntil: Date?,
    val chargingPlanFinishedAt: Date?,
    val chargingPlan: ChargingPlanResponse?
)
