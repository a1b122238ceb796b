/*
 * Describes a charger the user is currently using, built from a roaming session (EVSE id only),
 * from a session status plus a charging flag, or from home schedule data, which sets atHome.
 */
package app.session

import dk.ixvovo.bright.installations.model.ScheduleAndTransactionData
import dk.ixvovo.bright.roaming.model.RoamingSession

data class ActiveCharger(
    val chargePointId: String? = null,
    val connectorId: String? = null,
    val evseId: String? = null,
    val atHome: Boolean = false,
    val state: ChargingState2 = ChargingState2.CHARGING
) {
    constructor(roamingSession: RoamingSession) : this(evseId = roamingSession.evseId)
    /**
     * When charging is false the state is STARTING rather than the default CHARGING.
     */
    constructor(sessionStatus: SessionInfo, charging: Boolean) : this(chargePointId = sessionStatus.chargePointIdentity,
            connectorId = sessionStatus.connectorIdentity,
            state = if (charging) ChargingState2.CHARGING else ChargingState2.STARTING)

    constructor(scheduleAndTransactionData: ScheduleAndTransactionData) : this(chargePointId = scheduleAndTransactionData.chargePointId,
            atHome = true)
}
