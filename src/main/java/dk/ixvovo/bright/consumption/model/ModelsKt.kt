/*
 * Turns lists of charging sessions into summary figures: this month's total with a derived
 * difference and price, and a split of energy into kWh charged on either side of a day/night
 * boundary. getSustainabilityData and isMajorityChargedDuringNight both fold every session through
 * getSustainabilityRatio and then compare the two sums. Each call builds its own calendars, so no
 * state is shared between calls. Two small mappers format kWh values and translate authentication
 * claims into payment options.
 */
@file:JvmName("ModelsKt")

package dk.ixvovo.bright.consumption.model

import util.LocaleUtils
import android.content.Context
import app.consumption.isSamePeriod
import dk.ixvovo.api.dto.charging.ClaimsAuthentication
import dk.ixvovo.bright.payment_options.model.asKWhString
import dk.ixvovo.bright.payment_options.model.asPriceString
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Assumed charging power, used to turn a session's kWh into an estimated charging time.
 */
private const val DEFAULT_CHARGE_KWH = 3.5
private const val SUSTAINABLE_MINIMUM_PERCENTAGE = 0.4
private const val UNSUSTAINABLE_MINIMUM_PERCENTAGE = 0.4
/**
 * Start hours 9 through 19 inclusive count as day, and sessions starting then are split at 20:00.
 */
private val UNSUSTAINABLE_RANGE = 9..19
private const val HOURS_AGO_ONGOING_THRESHOLD = 72

internal fun List<ConsumptionSessionData>.getCleverMiniData(
    context: Context,
    offset: Int,
): CleverMiniData {
    val calendar = GregorianCalendar()
    calendar.time = Date()
    val currentMonthText =
        calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleUtils.getLocale(context))
            .orEmpty()
    var currentMonthConsumption = 0.0

    val sessionsOfMonth = filter { it.date.isSamePeriod(calendar.time, TimePeriod.MONTH) }

    for (i in sessionsOfMonth) {
        currentMonthConsumption += i.meterValue
    }

    // Absolute difference, so going past the offset still gives a positive figure: offset 100 with
    // 30 used gives 70, and offset 20 with 30 used gives 10.
    val nextMonthConsumption = Math.abs(offset - currentMonthConsumption)

    return CleverMiniData(
        currentMonthText,
        currentMonthConsumption,
        nextMonthConsumption,
        meterValueToString(nextMonthConsumption),
        (nextMonthConsumption * 2.85).asPriceString()
    )
}

internal fun List<ConsumptionSessionData>.getSustainabilityData(): SustainabilityData {
    val totalSustainabilityRatio = foldRight(SustainabilityRatio(0.0, 0.0)) { data, acc ->
        val ratio = getSustainabilityRatio(data)
        SustainabilityRatio(
            acc.susKwh + ratio.susKwh,
            acc.unsusKwh + ratio.unsusKwh
        )
    }

    val totalKwh = totalSustainabilityRatio.susKwh + totalSustainabilityRatio.unsusKwh
    if (totalKwh == 0.0) {
        return SustainabilityData(
            isSustainable = false,
            isUnsustainable = false
        )
    }

    // Both thresholds are 0.4, so a 50/50 split sets both flags, while 6 sustainable out of 10 kWh
    // sets only isSustainable, since 0.4 > 0.4 is false.
    val isSustainable =
        totalSustainabilityRatio.susKwh / totalKwh > SUSTAINABLE_MINIMUM_PERCENTAGE
    val isUnsustainable =
        totalSustainabilityRatio.unsusKwh / totalKwh > UNSUSTAINABLE_MINIMUM_PERCENTAGE
    return SustainabilityData(
        isSustainable = isSustainable,
        isUnsustainable = isUnsustainable
    )
}

private fun getSustainabilityRatio(data: ConsumptionSessionData): SustainabilityRatio {
    if (data.isDataCorrupted || data.meterValue == 0.0) {
        return SustainabilityRatio(0.0, 0.0)
    }

    // Milliseconds needed to deliver meterValue at DEFAULT_CHARGE_KWH: 7 kWh takes 2 h, which is
    // 7,200,000 ms.
    val kwhInMillis =
        data.meterValue / DEFAULT_CHARGE_KWH * 60.0 * 60.0 * 1000
    // The delivery window ends at this estimate when it is shorter than the session, otherwise at
    // the session's end.
    val greenEndDate = if (kwhInMillis < data.duration) {
        val calendar = GregorianCalendar()
        calendar.time = data.startDate
        calendar.add(Calendar.MILLISECOND, kwhInMillis.toInt())
        calendar.time
    } else {
        data.endDate
    }
    val startHour = GregorianCalendar().run {
        time = data.startDate
        get(Calendar.HOUR_OF_DAY)
    }
    val now = GregorianCalendar()
    now.time = data.startDate
    now.set(Calendar.MINUTE, 0)
    now.set(Calendar.SECOND, 0)
    now.set(Calendar.MILLISECOND, 0)
    // Next boundary after the start hour: 9..19 moves to 20:00 the same day, 0..8 moves to 09:00
    // the same day, and 20..23 moves to 09:00 the next day.
    when (startHour) {
        in UNSUSTAINABLE_RANGE -> now[Calendar.HOUR_OF_DAY] = 20
        in 0..8 -> now[Calendar.HOUR_OF_DAY] = 9
        else -> {
            now.add(Calendar.DAY_OF_MONTH, 1)
            now[Calendar.HOUR_OF_DAY] = 9
        }
    }

    // The whole delivery window ends by the boundary, so all energy goes to the start period's
    // side, and a daytime start counts as unsustainable.
    return if (now.time >= greenEndDate) {
        if (startHour in UNSUSTAINABLE_RANGE) {
            SustainabilityRatio(0.0, data.meterValue)
        } else {
            SustainabilityRatio(data.meterValue, 0.0)
        }
    } else {
        // Share of the charge that falls before the next day/night boundary
        val greenPortion =
            (now.time.time - data.startDate.time).toDouble() / (greenEndDate.time - data.startDate.time)
        // The time before the boundary is daytime here, so that share is unsustainable: a long
        // session starting at 19:00 with 7 kWh has its window end at 21:00, and the 20:00 boundary
        // gives 3.5 kWh each.
        if (startHour in UNSUSTAINABLE_RANGE) {
            SustainabilityRatio(
                (1 - greenPortion) * data.meterValue,
                greenPortion * data.meterValue
            )
        } else {
            SustainabilityRatio(
                greenPortion * data.meterValue,
                (1 - greenPortion) * data.meterValue
            )
        }
    }
}

fun List<ConsumptionSessionData>.isMajorityChargedDuringNight(): Boolean? {
    val totalSustainabilityRatio = foldRight(SustainabilityRatio(0.0, 0.0)) { data, acc ->
        val ratio = getSustainabilityRatio(data)
        SustainabilityRatio(
            acc.susKwh + ratio.susKwh,
            acc.unsusKwh + ratio.unsusKwh
        )
    }
    val totalKwh = totalSustainabilityRatio.susKwh + totalSustainabilityRatio.unsusKwh
    // Returns null when there is no usable energy, and a tie counts as charged at night.
    return if (totalKwh > 0) {
        totalSustainabilityRatio.susKwh >= totalSustainabilityRatio.unsusKwh
    } else {
        null
    }
}

fun meterValueToString(meterValue: Double): String {
    return meterValue.asKWhString()
}

/**
 * A null receiver or any other claim yields null.
 */
fun ClaimsAuthentication?.toSessionPaymentOption(): SessionPaymentOption? {
    return when (this) {
        ClaimsAuthentication.TOKEN -> SessionPaymentOption.TOKEN
        ClaimsAuthentication.PAYMENT -> SessionPaymentOption.CREDITCARD
        ClaimsAuthentication.PRIVATE -> SessionPaymentOption.HOME
        else -> null
    }
}
