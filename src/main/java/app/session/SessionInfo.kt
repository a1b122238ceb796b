package app.session

import app.location.MapRepository
import dk.ixvovo.bright.map.model.VendorType
import java.util.Date
import org.koin.core.context.GlobalContext

/**
 * Live information about one smart charging session, kept per session id by SessionManager.
 *
 * [amount] is the charged amount shown on the charging screen; the price shown there is
 * [fixedPrice] when positive, otherwise [percent] of [amount].
 */
data class SessionInfo(
    @JvmField val id: String,
    @JvmField val chargePointId: String,
    @JvmField val connectorId: String = "",
    @JvmField val evseId: String? = null,
    @JvmField val idTag: String? = null,
    @JvmField val startTime: Date? = null,
    @JvmField val energy: Double = 0.0,
    @JvmField val price: Double = 0.0,
    @JvmField val amount: Double = 0.0,
    @JvmField val fixedPrice: Double = 0.0,
    @JvmField val percent: Double = 0.0,
    @JvmField val state: Session = Session.CREATED,
    @JvmField val chargingLocation: ChargingLocation? = null,
    @JvmField val transactionId: String? = null,
    @JvmField val lastUpdate: Date? = null,
    @JvmField val kwhPrice: Double = 0.0,
) {
    /** Built from a backend session status; the charged amount is its energy so far, its price the fixed price. */
    constructor(
        sessionId: String, transactionId: String?, chargePointIdentity: String, connectorIdentity: String,
        state: Session?, consumptionKwh: Double, kwhPrice: Double, price: Double, idTag: String?,
        lastUpdate: Date?, sessionStart: Date?
    ) : this(id = sessionId, chargePointId = chargePointIdentity, connectorId = connectorIdentity, evseId = evseOf(chargePointIdentity), idTag = idTag,
        startTime = sessionStart, energy = consumptionKwh, price = price, amount = consumptionKwh, fixedPrice = price,
        state = state ?: Session.CREATED, transactionId = transactionId, lastUpdate = lastUpdate, kwhPrice = kwhPrice)

    companion object {
        /** The EVSE of a charge point, from the map's locations (the backend's status names only the charge point). */
        private fun evseOf(chargePointId: String): String? = GlobalContext.getOrNull()?.get<MapRepository>()
            ?.findLocationByChargePoint(chargePointId)?.evses?.values?.firstOrNull { it.chargePointId == chargePointId }?.evseId
    }

    val chargePointIdentity: String get() = chargePointId
    val connectorIdentity: String get() = connectorId

    /** Name and charger vendor of the location the session runs at (for notifications). */
    data class ChargingLocation(
        val locationName: String,
        val vendorType: VendorType
    )

    val sessionId: String get() = id

    /** Energy charged so far, in kWh. */
    val kWh: Double get() = energy

    /** True while the car is charging (started or running). */
    @get:JvmName("isChargingNow")
    val isCharging: Boolean
        get() = state == Session.STARTED || state == Session.CHARGING_RUNNING

    fun isCharging(): Boolean = isCharging

    /** Coarse status of the session: in preparation, in progress or finished. */
    val status: Session.Status
        get() = when (state) {
            Session.CREATED, Session.START_REQUESTED, Session.START_ACCEPTED -> Session.Status.IN_PREPARATION
            Session.STARTED, Session.CHARGING_RUNNING -> Session.Status.IN_PROGRESS
            else -> Session.Status.FINISHED
        }

    /** Requested but not yet stopped. */
    fun isInProgress(): Boolean = state.ordinal >= Session.START_REQUESTED.ordinal && state != Session.STOPPED

    fun isFinished(): Boolean = state == Session.STOPPED
}
