/*
 * Holds one period's charging sessions and derives totals, the home versus network split, chart
 * series and the most used charger. Totals and chart data are lazy and the charger summary is
 * cached by hand, so each is computed once per instance. The percentages and the charger share
 * read the totals. copyWithFilters builds a new instance, so every derived value is recomputed
 * from the filtered sessions.
 */
package dk.ixvovo.bright.consumption.model

import app.config.LogHolder
import app.config.SessionLogKeys
import app.consumption.getPeriodEnd
import app.consumption.isSamePeriod
import app.location.MapRepository
import com.google.firebase.crashlytics.ktx.setCustomKeys
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class SessionPeriod(
    val firstDate: Date,
    val timePeriod: TimePeriod,
    val sessions: List<ConsumptionSessionData>,
    val isConsumptionRedesignEnabled: Boolean
) {
    val totalWattage: Double by lazy { sessions.sumOf { it.meterValue } }

    val totalWattageNetwork: Double by lazy { sessions.filter {it.operatorType != OperatorType.HOME}.sumOf { it.meterValue } }

    /**
     * Home share is whatever is not network: with 10 total and 4 network this gives 60, and
     * networkPercentage gives 40. An empty period yields 0 for both instead of dividing by zero.
     */
    val homePercentage: Float by lazy {
        val homeWattage = totalWattage - totalWattageNetwork
        (if (totalWattage == 0.0) 0f else (homeWattage / totalWattage * 100).toFloat())
    }

    val networkPercentage: Float by lazy {
        (if (totalWattage == 0.0) 0f else (totalWattageNetwork / totalWattage * 100).toFloat())
    }

    val consumptionData: ConsumptionData by lazy {
        val utcCalendar = GregorianCalendar()
        val dateCalendar = GregorianCalendar()
        // There is one bucket per chart slot: 7 weekdays, the days in firstDate's month, a counted
        // number of weeks for a quarter, or 12 months.
        val itemCount = when (timePeriod) {
            TimePeriod.WEEK -> 7
            TimePeriod.MONTH -> {
                dateCalendar.time = firstDate
                dateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            TimePeriod.QUARTER -> {
                // Count the weeks that fall in the quarter, plus one if the last week ends before the month does
                dateCalendar.time = getPeriodEnd(firstDate, timePeriod)
                var weeksCounted = 0
                do {
                    weeksCounted++
                    dateCalendar.add(Calendar.DAY_OF_MONTH, 7)
                } while (isSamePeriod(firstDate, dateCalendar.time, timePeriod))
                dateCalendar.add(Calendar.DAY_OF_MONTH, -7)
                if (dateCalendar[Calendar.DAY_OF_MONTH] != dateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) weeksCounted++
                weeksCounted
            }
            TimePeriod.YEAR -> 12
        }
        // Non-HOME sessions add into byFilter and HOME sessions into freeCharging, slot by slot.
        val byFilter = List(itemCount) { 0.0 }.toMutableList()
        val freeCharging = List(itemCount) { 0.0 }.toMutableList()
        sessions.forEach { session ->
            utcCalendar.time = session.date
            val index = when (timePeriod) {
                // Calendar numbers Sunday as 1 and Monday as 2, so Monday maps to 0 and Sunday to
                // (1 - 2 + 7) % 7 = 6.
                TimePeriod.WEEK -> (utcCalendar[Calendar.DAY_OF_WEEK] - 2 + 7) % 7
                TimePeriod.MONTH -> utcCalendar[Calendar.DAY_OF_MONTH] - 1
                TimePeriod.QUARTER -> {
                    // Number of whole weeks between the start of the quarter and the session date
                    dateCalendar.time = getPeriodEnd(utcCalendar.time, timePeriod)
                    var i = 0
                    // Counts 7-day steps from the day after the period end date until the session
                    // date is reached or passed.
                    dateCalendar.add(Calendar.DAY_OF_MONTH, 1)
                    while (dateCalendar.time < utcCalendar.time) {
                        dateCalendar.add(Calendar.DAY_OF_MONTH, 7)
                        i++
                    }
                    i
                }
                TimePeriod.YEAR -> utcCalendar.get(Calendar.MONTH)
            }
            try {
                (if (session.operatorType != OperatorType.HOME) byFilter else freeCharging)[index] += session.meterValue
            } catch (e: IndexOutOfBoundsException) {
                val timePeriodParam = timePeriod.toString()
                val sessionDate = session.date
                LogHolder.logger.run {
                    setCustomKeys(SessionLogKeys(DateFormat.getDateTimeInstance(), firstDate, timePeriodParam, itemCount, sessionDate, index))
                    recordException(IndexOutOfBoundsException("Consumption list (firstDate: $firstDate, timePeriod: $timePeriodParam) with size $itemCount got index $index for date $sessionDate. Exception: $e"))
                }
            }
        }
        ConsumptionData(byFilter, freeCharging, firstDate)
    }

    fun copyWithFilters(activeFilters: List<FilterItem>) = copy(
        sessions = sessions.filter { it.shouldShow(activeFilters, isConsumptionRedesignEnabled) }
    )

    fun getFirstSundayOfPeriod(): Date = getPeriodEnd(firstDate, timePeriod)

    /**
     * This is not a constructor property, so copies start without it. A null result is not stored
     * and is recomputed on the next call.
     */
    private var mostUsedChargerData: MostUsedChargerData? = null

    /**
     * After the first non-null result, later calls return it whatever repository is passed.
     */
    fun getMostUsedChargerData(mapRepository: MapRepository): MostUsedChargerData? {
        if (mostUsedChargerData != null) {
            return mostUsedChargerData
        }
        val nonFreeCharging = sessions.filter { it.operatorType != OperatorType.HOME }
        // Sessions whose charge point cannot be resolved fall under a null key and are dropped
        // below.
        val grouped = nonFreeCharging.groupBy { session ->
            mapRepository.findPoiData(session.chargePointId)
        }
        val topGroup = grouped
            .filterKeys { it != null }
            .mapKeys { it.key!! }
            .entries
            .maxByOrNull { it.value.size }

        val highestCount = topGroup?.value?.size

        val groupsWithSameCount = grouped
            .filterKeys { it != null }
            .mapKeys { it.key!! }
            .filter { it.value.size == highestCount }


        // Ties on session count go to the larger energy sum, so of two 3-session groups totalling
        // 20 and 30, the 30 one wins.
        val topByValue = groupsWithSameCount.entries.maxByOrNull { entry ->
            entry.value.sumOf { it.meterValue }
        }

        val topGroupVendorType = topByValue
            ?.value
            ?.groupingBy { it.chargePointType }
            ?.eachCount()
            ?.maxByOrNull { it.value }
            ?.key

        val topGroupChargerValue = topByValue?.value?.sumOf { it.meterValue } ?: 0.0

        // This is the share of network energy, so 30 out of 100 gives 30.
        val vendorPercentage =
            (if (totalWattageNetwork == 0.0) 0f else (topGroupChargerValue / totalWattageNetwork * 100).toFloat())

        mostUsedChargerData = if (topByValue == null || topByValue.value.isEmpty() || topGroupVendorType == null) {
            null
        } else {
            MostUsedChargerData(
                name = topByValue.key.name,
                vendorType = topGroupVendorType,
                wattagePercentage = vendorPercentage
            )
        }

        return mostUsedChargerData
    }
}
