package status

import app.status.GraphPoint
import java.util.Date

/**
 * One forecast bar: the [value] (price or carbon intensity) from [startTime] to [endTime],
 * [description] names the period; [forecast] is true when well above the average, false when
 * well below, null otherwise.
 */
data class PowerForecastPoint(
    override val id: String,
    val startTime: Date,
    val endTime: Date,
    val value: Double?,
    val description: String,
    val forecast: Boolean?,
) : GraphPoint() {
    override val date: Date get() = startTime
    override val amount: Double? get() = value
    override val label: String get() = description
    override val flag: Boolean? get() = forecast
    val startDate: Date get() = startTime
}
