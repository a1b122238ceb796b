/*
 * Turns a list of PowerForecastData into Forecast models for charts. aggregateData merges entries
 * into per-day or per-month buckets, padData fills missing day or month slots with empty entries,
 * and getForecast builds the price and carbon-intensity point series, their averages, above- or
 * below-average badges and the lowest-cost period text. getForecastList splits a longer list by
 * its truncateToUnit key and runs getForecast once per group, in ascending key order. Aggregation
 * and padding each reuse one mutable GregorianCalendar inside their lambdas, so those lambdas must
 * run sequentially.
 */
package dk.ixvovo.bright.power.model

import util.LocaleUtils
import app.analytics.roundTo2Decimals
import app.consumption.truncateToUnit
import status.PowerForecastPoint
import status.PowerForecastSeries
import text.capitalizeFirstLetter
import android.content.Context
import android.text.format.DateUtils
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.model.Forecast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * A point gets a badge when it is at least 25% above (true) or below (false) the series average;
 * e.g. a price of 1.3 against an average of 1.0 gives a change of 0.3, which yields true.
 */
private const val BADGE_PERCENTAGE_THRESHOLD = 0.25

/**
 * For MONTH and YEAR, entries are merged into one per day or per month, averaging only non-null
 * values; a bucket with no values gets null.
 */
private fun aggregateData(chartTimeUnit: TimeUnit, forecastData: List<PowerForecastData>): List<PowerForecastData> {
    if (chartTimeUnit == TimeUnit.DAY) return forecastData
    val field = chartTimeUnit.snapshotCalendarField
    val calendar = GregorianCalendar()
    // Buckets keep the order in which their field value first appears. Each bucket takes its
    // startTime from its first entry and its endTime from its last, so the input is expected in
    // time order. The key is only the field value, such as the day of month.
    return forecastData
        .groupBy { x -> calendar.run { time = x.startTime; this[field] } }
        .values
        .map { x ->
            PowerForecastData(
                startTime = x.first().startTime,
                endTime = x.last().endTime,
                price = x.mapNotNull { it.price }.takeIf { it.isNotEmpty() }?.average(),
                carbonIntensity = x.mapNotNull { it.carbonIntensity }.takeIf { it.isNotEmpty() }?.average()
            )
        }
}

/**
 * Relies on DateUtils.isToday, so "today" follows the device clock and the default time zone.
 */
fun List<PowerForecastData>.filterToday(): List<PowerForecastData> {
    return filter() { DateUtils.isToday(it.startTime.time) }
}

/**
 * includePastCharts only affects the lowest-period text; both chart series always keep every
 * padded entry.
 */
fun getForecast(context: Context, timeUnit: TimeUnit, forecastData: List<PowerForecastData>, includePastCharts: Boolean = false): Forecast {
    val locale = LocaleUtils.getLocale(context)
    val series = padData(timeUnit, aggregateData(timeUnit, forecastData))
    // average() of an empty list is NaN, which the returned Forecast maps to 0.0. Each point's
    // change divides by these averages.
    val priceAverage = series.mapNotNull { it.price }.average()
    val carbonIntensityAverage = series.mapNotNull { it.carbonIntensity }.average()

    val selectedPeriodPattern = when (timeUnit) {
        TimeUnit.DAY -> context.getString(R.string.power_selected_hour_pattern)
        TimeUnit.MONTH -> context.getString(R.string.power_selected_day_pattern)
        TimeUnit.YEAR -> context.getString(R.string.power_selected_month_pattern)
    }
    val forecastLowestPeriodPattern = when (timeUnit) {
        TimeUnit.DAY -> context.getString(R.string.power_forecast_lowest_hour_pattern)
        TimeUnit.MONTH -> context.getString(R.string.power_forecast_lowest_day_pattern)
        TimeUnit.YEAR -> context.getString(R.string.power_forecast_lowest_month_pattern)
    }
    val dateFormat = SimpleDateFormat(selectedPeriodPattern, locale)
    val fixedPeriodFormat = SimpleDateFormat(forecastLowestPeriodPattern, locale)

    // The label is the index within the padded series, not a time. value is rounded, but change is
    // computed from the unrounded price.
    val pricePointList = series.mapIndexed { i: Int, x: PowerForecastData ->
        val change = x.price?.let { ((it - priceAverage) / priceAverage) }
        val label = i.toString()
        val startTime = x.startTime
        val endTime = x.endTime
        val value = x.price?.roundTo2Decimals()
        // DAY points describe the start-to-end interval through the hour interval string, while
        // MONTH and YEAR points describe only the start, capitalized for the locale.
        val description =
            if (timeUnit == TimeUnit.DAY) String.format(
                context.getString(R.string.power_selected_hour_interval),
                dateFormat.format(x.startTime),
                dateFormat.format(x.endTime))
            else dateFormat.format(x.startTime).capitalizeFirstLetter(locale)
        val forecast = change?.let {
            if (it >= BADGE_PERCENTAGE_THRESHOLD) {
                true
            } else if (it <= -BADGE_PERCENTAGE_THRESHOLD) {
                false
            } else {
                null
            }
        }
        PowerForecastPoint(label, startTime, endTime, value, description, forecast)
    }
    // Mirrors the price list, using carbonIntensity measured against carbonIntensityAverage.
    val carbonIntensityPointList = series.mapIndexed { i: Int, x: PowerForecastData ->
        val change = x.carbonIntensity?.let { ((it - carbonIntensityAverage) / carbonIntensityAverage) }
        val label = i.toString()
        val startTime = x.startTime
        val endTime = x.endTime
        val value = x.carbonIntensity?.roundTo2Decimals()
        val description =
            if (timeUnit == TimeUnit.DAY) String.format(
                context.getString(R.string.power_selected_hour_interval),
                dateFormat.format(x.startTime),
                dateFormat.format(x.endTime))
            else dateFormat.format(x.startTime).capitalizeFirstLetter(locale)
        val forecast = change?.let {
            if (it >= BADGE_PERCENTAGE_THRESHOLD) {
                true
            } else if (it <= -BADGE_PERCENTAGE_THRESHOLD) {
                false
            } else {
                null
            }
        }
        PowerForecastPoint(label, startTime, endTime, value, description, forecast)
    }
    // The last argument differs between the two series (true for price, false for carbon
    // intensity). The returned index is stored in each PowerForecastSeries.
    val priceIndex = LocaleUtils.indexOfRank(4, pricePointList.map { it.value }, true)
    val carbonIntensityIndex = LocaleUtils.indexOfRank(4, carbonIntensityPointList.map { it.value }, false)
    val oneHourAgo = GregorianCalendar()
        .apply {
            add(Calendar.HOUR_OF_DAY, -1)
        }.time
    // Unless past charts are included, leading points older than an hour are skipped
    val heightEnoughForecastFilter = if (includePastCharts) {
        pricePointList.filter() { it.value != null }
    } else {
        // Only a leading run is dropped, so a point that started less than an hour ago, such as
        // the current hour, is kept.
        pricePointList
            .filter() { it.value != null }
            .dropWhile { it.startTime.let { start -> start != null && start < oneHourAgo } }
    }
    val lowestPrice = heightEnoughForecastFilter.getLowestPeriod(timeUnit, context, fixedPeriodFormat, locale)
    val carbonIntensityForecastFilter = if (includePastCharts) {
        carbonIntensityPointList.filter() { it.value != null }
    } else {
        carbonIntensityPointList
            .filter() { it.value != null }
            .dropWhile { it.startTime.let { start -> start != null && start < oneHourAgo } }
    }
    val lowestCarbonIntensity = carbonIntensityForecastFilter.getLowestPeriod(timeUnit, context, fixedPeriodFormat, locale)

    return Forecast(
        timeUnit = timeUnit,
        firstDate = series.firstOrNull()?.startTime,
        avgCostPrice = if (priceAverage.isNaN()) 0.0 else priceAverage.roundTo2Decimals(),
        avgCostPollution = if (carbonIntensityAverage.isNaN()) 0.0 else carbonIntensityAverage.roundTo2Decimals(),
        nextMinPriceCostInterval = lowestPrice,
        nextMinPollutionCostInterval = lowestCarbonIntensity,
        priceGraphData = PowerForecastSeries(timeUnit, priceIndex, pricePointList),
        pollutionGraphData = PowerForecastSeries(timeUnit, carbonIntensityIndex, carbonIntensityPointList),
    )
}

/**
 * Returns "" when the list is empty or no period can be formatted. For DAY it scans windows of
 * three consecutive list entries; because nulls were filtered out earlier, neighbours are adjacent
 * in the list but not necessarily in time. Example: values 3, 1, 2, 1, 5 give sums 6, 4, 8, so the
 * window starting at index 1 wins, formatted from its start to the endTime of index 3.
 */
private fun List<PowerForecastPoint>.getLowestPeriod(
    chartTimeUnit: TimeUnit,
    context: Context,
    fixedPeriodFormat: SimpleDateFormat,
    locale: Locale) = if (chartTimeUnit == TimeUnit.DAY) {
    // Lowest sum over three consecutive hours
    this
        .withIndex()
        .minByOrNull { x: IndexedValue<PowerForecastPoint> ->
            val value = x.value.value
            val valueNext = this.getOrNull(x.index + 1)?.value
            val valueAfterNext = this.getOrNull(x.index + 2)?.value
            if (value != null && valueNext != null && valueAfterNext != null) {
                value + valueNext + valueAfterNext
            } else {
                // Incomplete windows at the end rank last. With fewer than three entries every
                // window is incomplete: minByOrNull picks index 0, getOrNull(i + 2) is null and
                // the result becomes "".
                Double.MAX_VALUE
            }
        }
        ?.let() { a: IndexedValue<PowerForecastPoint> ->
            a
                .value
                .startTime
                ?.let() { startTime: Date ->
                    a.index
                        .let() { i ->
                            this
                                .getOrNull(i + 2)
                                ?.endTime
                                ?.let() { endTimeLast ->
                                    String.format(
                                        context.getString(R.string.power_forecast_lowest_hour_interval),
                                        fixedPeriodFormat.format(startTime),
                                        fixedPeriodFormat.format(endTimeLast))
                                }
                        }
                }
        }
} else {
    // MONTH and YEAR pick the single lowest value. Ties go to the earliest entry because
    // minByOrNull keeps the first minimum.
    this
        .minByOrNull { x -> x.value ?: Double.MAX_VALUE }
        ?.startTime
        ?.let{ startTime ->
            fixedPeriodFormat.format(startTime).capitalizeFirstLetter(locale)
        }
} ?: ""

/**
 * Defaults includePastCharts to true, unlike getForecast. Groups are sorted by their
 * truncateToUnit key, so the resulting Forecasts follow ascending periods.
 */
fun getForecastList(context: Context, timeUnit: TimeUnit, forecastData: List<PowerForecastData>, includePastCharts: Boolean = true) =
    forecastData
        .groupBy { truncateToUnit(it.startTime, timeUnit) }
        .toSortedMap()
        .values
        .map { forecastList -> getForecast(context, timeUnit, forecastList, includePastCharts) }

/**
 * The Calendar field that identifies one chart slot: MONTH slots are days and YEAR slots are
 * months.
 */
private val TimeUnit.snapshotCalendarField: Int
    get() = when(this) {
        TimeUnit.DAY -> Calendar.HOUR_OF_DAY
        TimeUnit.MONTH -> Calendar.DAY_OF_MONTH
        TimeUnit.YEAR -> Calendar.MONTH
    }

private fun padData(chartTimeUnit: TimeUnit, forecastData: List<PowerForecastData>): List<PowerForecastData> {
    val field = chartTimeUnit.snapshotCalendarField

    // Slot count is the actual number of days in the first entry's month, or 12 months. An empty
    // MONTH list gives 0, so nothing is padded.
    val maxPeriodCount = when(chartTimeUnit) {
        TimeUnit.DAY -> return forecastData
        TimeUnit.MONTH ->
            forecastData.firstOrNull()?.startTime?.let {
                GregorianCalendar().also {
                    calendar -> calendar.time = it
                }.getActualMaximum(Calendar.DAY_OF_MONTH)
            } ?: 0
        TimeUnit.YEAR -> 12
    }

    // Padding happens only when there are fewer entries than slots, and it then yields exactly
    // maxPeriodCount entries. For example, a 30-day month with 28 days of data gets two empty
    // PowerForecastData for the missing days.
    return if (maxPeriodCount > forecastData.size) {
        // DAY_OF_MONTH counts from 1 while Calendar.MONTH counts from 0, so slot i maps to day i +
        // 1 but to month i.
        val calendarIntOffset = if (chartTimeUnit == TimeUnit.MONTH) 1 else 0
        val startOfMonth: Date = forecastData.firstOrNull()?.startTime?.let {
            truncateToUnit(it, chartTimeUnit)
        } ?: return forecastData
        val calendarGenerated = GregorianCalendar().also { it.time = startOfMonth }
        val calendar = GregorianCalendar()

        val forecastDataDays = (0 until maxPeriodCount).map() { i ->
            calendarGenerated[field] = i + calendarIntOffset

            forecastData
                .firstOrNull {
                    // Matching compares only the slot field, and a matching entry is reused as-is
                    // for its slot.
                    calendar.also { c -> c.time = it.startTime }[field] == calendarGenerated[field]
                } ?: run {
                val startTime = calendarGenerated.time
                // Advancing by one unit gives the empty entry's end time. The next slot resets the
                // field, so this shift does not carry over.
                calendarGenerated.add(field, 1)
                val endTime = calendarGenerated.time
                PowerForecastData(startTime, endTime)
            }
        }

        forecastDataDays
    } else {
        forecastData
    }
}
