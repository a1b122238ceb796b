/*
 * Holds one transaction's charge point, state, timestamps and plan, and derives departure,
 * activity and boost flags from them.
 */
package dk.ixvovo.bright.installations.model

import dk.ixvovo.api.dto.transaction.TransactionState
import dk.ixvovo.bright.io.model.ChargingPlan
import java.util.Date

data class Transaction(

    val chargePointId: String?,
    val connectorId: Int?,
    val state: TransactionState? = null,
    val startTimestamp: Long? = null,
    val postponedTimestamp: Long? = null,
    val chargingPlanFinishedAt: Date? = null,
    val consumption: Double = 0.0,
    val chargingPlan: ChargingPlan? = null
) {
    val hasPassedDepartureTime
        get(): Boolean {
            // This is true only once chargingPlanFinishedAt lies before the current time; a null
            // date gives false.
            val isHoliday: Boolean = chargingPlanFinishedAt?.let {
                Date().time > it.time
            } ?: false
            return isHoliday;
        }

    /**
     * Any non-null state listed here counts as active; a null state does not.
     */
    val isActive: Boolean get() = this.state in listOf(TransactionState.CHARGING, TransactionState.SUSPENDED_EV, TransactionState.SUSPENDED_EVSE)

    val isBoosted: Boolean
        get() = chargingPlan?.isBoosted ?: false
}
