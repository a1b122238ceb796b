/*
 * Combines a weekly schedule, a transaction and an IO version to work out a charging state and the
 * timestamp shown with it. chargingData is computed once per instance, on the first read of
 * chargingState or chargingStartTimeStamp. Its time-based choices use the clock at that first read
 * and stay fixed afterwards. shouldShowOnMap and the public getters all read from that cached
 * result or from the transaction.
 */
package dk.ixvovo.bright.installations.model

import dk.ixvovo.api.dto.flex.FlexWeeklySchedule
import dk.ixvovo.api.dto.flex.getScheduleTimeList
import dk.ixvovo.api.dto.transaction.TransactionState
import dk.ixvovo.bright.io.model.IOVersion
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class ScheduleAndTransactionData(
    val weeklySchedule: FlexWeeklySchedule?,
    val transactionData: Transaction,
    val ioVersion: IOVersion,
) {
    private val chargingData: ChargingData by lazy {
        when (transactionData.state) {
            TransactionState.CHARGING, TransactionState.SUSPENDED_EV -> {
                // Charging states need startTimestamp whenever postponedTimestamp is null;
                // otherwise the !! throws.
                val nextEvent = transactionData.postponedTimestamp ?: transactionData.startTimestamp!!
                val state =
                    if (transactionData.state == TransactionState.CHARGING) ChargingState.CHARGING else ChargingState.SUSPENDED_EV
                ChargingData(state, nextEvent)
            }
            TransactionState.SUSPENDED_EVSE -> {
                val scheduleStartTimestamp = transactionData.postponedTimestamp ?: scheduleStartTime
                // A boosted transaction whose start time has already passed reports
                // CHARGING_AWAITING at that start time, with no rounding.
                if (scheduleStartTimestamp <= System.currentTimeMillis() && transactionData.isBoosted) {
                    ChargingData(
                        chargingState = ChargingState.CHARGING_AWAITING,
                        timestamp = scheduleStartTimestamp
                    )
                } else {
                    val calendar = GregorianCalendar()
                    calendar.time = Date(scheduleStartTimestamp)

                    // Rounds to the nearest full hour: 14:30 becomes 15:00 and 14:29 becomes
                    // 14:00.
                    if (calendar[Calendar.MINUTE] >= 30) {
                        calendar.add(Calendar.HOUR, 1)
                    }
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    ChargingData(
                        chargingState = ChargingState.SUSPENDED_EVSE,
                        timestamp = calendar.time.time
                    )
                }
            }
            // A transaction with no state falls back to today's scheduled start.
            null -> ChargingData(
                chargingState = ChargingState.NOT_ACTIVE,
                timestamp = scheduleStartTime
            )
        }
    }

    val chargePointId: String? get() = transactionData.chargePointId

    val connectorId: Int? get() = transactionData.connectorId

    val chargingStartTimeStamp get(): Long = chargingData.timestamp

    val chargingState: ChargingState get() = chargingData.chargingState

    val shouldShowOnMap: Boolean
        get() = when (chargingState) {
            ChargingState.CHARGING, ChargingState.SUSPENDED_EV -> true
            // A suspended-by-station transaction is shown on the map only for IO version V2.
            ChargingState.SUSPENDED_EVSE -> ioVersion == IOVersion.V2
            else -> false
        }

    val isActive: Boolean get() = transactionData.isActive

    /**
     * Start time of today's scheduled charging session, rounded down to the full hour
     */
    private val scheduleStartTime: Long
        get() {
            val calendarToday = GregorianCalendar()
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so the list index runs from Sunday
            // = 0 to Saturday = 6.
            val dayOfWeek = calendarToday[Calendar.DAY_OF_WEEK] - 1

            val weeklyScheduleList: List<String> =
                weeklySchedule?.weeklySchedule.getScheduleTimeList()

            // The first two characters of the day's entry are parsed as the hour, so an entry
            // starting "07" sets 07:00. Shorter or non-numeric entries throw.
            val nextScheduleStartTime =
                weeklyScheduleList[dayOfWeek].substring(0, 2).toInt()
            calendarToday[Calendar.HOUR_OF_DAY] = nextScheduleStartTime
            calendarToday[Calendar.MINUTE] = 0
            calendarToday[Calendar.SECOND] = 0
            calendarToday[Calendar.MILLISECOND] = 0
            return calendarToday.timeInMillis
        }

    /**
     * Pairs the derived state with the timestamp it refers to.
     */
    data class ChargingData(val chargingState: ChargingState, val timestamp: Long)
}
