/*
 * Turns series of kWh, price and CO2 value pairs into three chart-ready graph datasets bundled in
 * a ConsumptionOverview. The overload that takes PowerConsumptionData unpacks it and delegates to
 * the main function. The main function dates every point by its list index, using one
 * GregorianCalendar positioned from firstDate. Each series becomes ChartEntryImpl objects with a
 * localized x label. Each dataset then gets a rounded y-axis maximum from
 * LocaleUtils.findMaxValueRound.
 */
package dk.ixvovo.bright.power.model

import android.content.Context
import util.LocaleUtils
import app.status.ChartEntryImpl
import app.status.ConsumptionGraphData
import dk.ixvovo.app.R
import app.analytics.roundTo2Decimals
import app.power.PowerConsumptionData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * Reads the time unit, start date and the three series from the data object and forwards them
 * unchanged to the main overload.
 */
fun getPowerConsumption(context: Context, consumptionData: PowerConsumptionData) = getPowerConsumption(
    context = context,
    timeUnit = consumptionData.timeUnit,
    firstDate = consumptionData.firstDate,
    kWh = consumptionData.kWhList,
    prices = consumptionData.priceList,
    co2 = consumptionData.co2List
)

/**
 * Helper function to set up a [ConsumptionOverview].
 *
 * @param context Android context.
 * @param timeUnit The unit time.
 * @param firstDate The date of the first measurement for the consumption graphs.
 * @param kWh The kWh measurements.
 * @param prices The price measurements.
 * @param co2 The CO2 measurements.
 *
 * @return A [ConsumptionOverview] instance.
 */
fun getPowerConsumption(
    context: Context,
    timeUnit: TimeUnit,
    firstDate: Date,
    kWh: List<Pair<Double, Double>>,
    prices: List<Pair<Double, Double>>,
    co2: List<Pair<Double, Double>>
): ConsumptionOverview {
    // The locale drives both the date formatter and the capitalization of month and year labels.
    val locale = LocaleUtils.getLocale(context)
    // One calendar, starting from firstDate, is mutated by all three mappings. Each
    // iteration sets its own position field before reading x.time.
    val x = GregorianCalendar().apply {
        // Minutes, seconds and milliseconds are zeroed below, so each point's date falls on the
        // start of an hour.
        time = firstDate
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // The hour is left as it was in firstDate; DAY loops replace it per point, while MONTH and
        // YEAR points keep it.
        when (timeUnit) {
            TimeUnit.DAY -> {}
            TimeUnit.MONTH -> set(Calendar.DAY_OF_MONTH, 1)
            // Day 1 is set before month 0 so later per-index month changes never meet a day the
            // month lacks; a lenient calendar would turn 31 February into early March.
            TimeUnit.YEAR -> {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, 0)
            }
        }
    }
    // Labels use one step finer than the period shown: hours for a day, days for a month, months
    // for a year.
    val legendPattern = when (timeUnit) {
        TimeUnit.DAY -> context.getString(R.string.power_selected_hour_pattern)
        TimeUnit.MONTH -> context.getString(R.string.power_selected_day_pattern)
        TimeUnit.YEAR -> context.getString(R.string.power_selected_month_pattern)
    }
    val simpleDateFormat = SimpleDateFormat(legendPattern, locale)
    // Each pair's first value is rounded to two decimals as the plotted entry, the second passes
    // through unrounded as secondaryEntry, and the index as text is the first argument.
    val kWhEntries: List<ChartEntryImpl> = kWh.mapIndexed { index, (consumption, cost) ->
        when (timeUnit) {
            // Example: DAY index 5 sets hour 5; MONTH index 0 sets day 1; YEAR index 2 sets March,
            // since Calendar months start at 0.
            TimeUnit.DAY ->     x.set(Calendar.HOUR_OF_DAY, index)
            TimeUnit.MONTH ->   x.set(Calendar.DAY_OF_MONTH, index + 1)
            TimeUnit.YEAR ->    x.set(Calendar.MONTH, index)
        }
        val xLabelText = simpleDateFormat.format(x.time)
        // Arguments are evaluated in written order, so x.time is captured as the point's date
        // before the DAY label code below moves the hour.
        ChartEntryImpl(
            index.toString(),
            x.time,
            entry = consumption.roundTo2Decimals(),
            secondaryEntry = cost,
            xLabelText =
            when (timeUnit) {
                // DAY labels show an interval: for index 5 the hour is set to 6, hours 5 and 6
                // fill the interval string, and the add of -1 moves the calendar back to 5; at
                // index 23 the end hour rolls into the next day's 0.
                TimeUnit.DAY -> xLabelText
                    .let { x.set(Calendar.HOUR_OF_DAY, index + 1); it }
                    .let { arrayOf(it, simpleDateFormat.format(x.time)).also { x.add(Calendar.HOUR_OF_DAY, -1) } }
                    .let { String.format(context.getString(R.string.power_selected_hour_interval), *it) }
                TimeUnit.MONTH,
                TimeUnit.YEAR -> xLabelText.capitalize(locale)
            }
        )
    }

    // Same mapping as the kWh series, applied to prices with the calendar as the kWh loop left it.
    val priceEntries: List<ChartEntryImpl> = prices.mapIndexed { index, (price, secondValue) ->
        when (timeUnit) {
            TimeUnit.DAY ->     x.set(Calendar.HOUR_OF_DAY, index)
            TimeUnit.MONTH ->   x.set(Calendar.DAY_OF_MONTH, index + 1)
            TimeUnit.YEAR ->    x.set(Calendar.MONTH, index)
        }
        val xLabelText = simpleDateFormat.format(x.time)
        ChartEntryImpl(
            index.toString(),
            x.time,
            entry = price.roundTo2Decimals(),
            secondaryEntry = secondValue,
            xLabelText =
            when (timeUnit) {
                TimeUnit.DAY -> xLabelText
                    .let { x.set(Calendar.HOUR_OF_DAY, index + 1); it }
                    .let { arrayOf(it, simpleDateFormat.format(x.time)).also { x.add(Calendar.HOUR_OF_DAY, -1) } }
                    .let { String.format(context.getString(R.string.power_selected_hour_interval), *it) }
                TimeUnit.MONTH,
                TimeUnit.YEAR -> xLabelText.capitalize(locale)
            }
        )
    }

    // Same mapping again for CO2, with the calendar as the price loop left it.
    val co2Entries: List<ChartEntryImpl> = co2.mapIndexed { index, (co2Value, secondValue) ->
        when (timeUnit) {
            TimeUnit.DAY ->     x.set(Calendar.HOUR_OF_DAY, index)
            TimeUnit.MONTH ->   x.set(Calendar.DAY_OF_MONTH, index + 1)
            TimeUnit.YEAR ->    x.set(Calendar.MONTH, index)
        }
        val xLabelText = simpleDateFormat.format(x.time)
        ChartEntryImpl(
            index.toString(),
            x.time,
            entry = co2Value.roundTo2Decimals(),
            secondaryEntry = secondValue,
            xLabelText =
            when (timeUnit) {
                TimeUnit.DAY -> xLabelText
                    .let { x.set(Calendar.HOUR_OF_DAY, index + 1); it }
                    .let { arrayOf(it, simpleDateFormat.format(x.time)) }
                    .let { String.format(context.getString(R.string.power_selected_hour_interval), *it) }
                TimeUnit.MONTH,
                TimeUnit.YEAR -> xLabelText.capitalize(locale)
            }
        )
    }

    // Each y-axis maximum is computed from the already rounded entries; kWh and price pass true as
    // the last argument, CO2 passes false.
    val consumptionGraphData = ConsumptionGraphData(
        timeUnit = timeUnit,
        maxYRoundedValue = LocaleUtils.findMaxValueRound(4, kWhEntries.map { it.entry }, true),
        entries = kWhEntries
    )

    val priceGraphData = ConsumptionGraphData(
        timeUnit = timeUnit,
        maxYRoundedValue = LocaleUtils.findMaxValueRound(4, priceEntries.map { it.entry }, true),
        entries = priceEntries
    )

    val co2GraphData = ConsumptionGraphData(
        timeUnit = timeUnit,
        maxYRoundedValue = LocaleUtils.findMaxValueRound(4, co2Entries.map { it.entry }, false),
        entries = co2Entries
    )

    // firstDate is passed on as given, not the normalized calendar time.
    return ConsumptionOverview(
        timeUnit = timeUnit,
        firstDate = firstDate,
        kWhGraphData = consumptionGraphData,
        priceGraphData = priceGraphData,
        pollutionGraphData = co2GraphData
    )
}
