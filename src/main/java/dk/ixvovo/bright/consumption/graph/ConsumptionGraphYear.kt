/*
 * Draws a year of consumption as a line chart with four quarter labels beneath it. The outer
 * layout inflates the binding, adds the inner YearGraph to the graph container and fills the
 * labels. The labels use quarter steps from firstDate, while the graph steps one month per value.
 * In the layout editor it shows twelve sample values so the preview is not empty.
 */
package dk.ixvovo.bright.consumption.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import chart.views.LineChartView
import chart.views.UsageChartLayout
import app.databinding.GraphBinding2
import dk.ixvovo.app.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

class ConsumptionGraphYear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : UsageChartLayout(context, attrs, defStyleAttr, defStyleRes) {

    override val binding: GraphBinding2 = GraphBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * The four label views, in order; their positions 0 to 3 are the indexes passed to getDateAt.
     */
    override val labels = listOf(binding.quadrantOne, binding.quadrantTwo, binding.quadrantThree, binding.quadrantFour)
    override val graph = YearGraph(context)

    init {
        binding.graphContainer.addView(graph)
        if (isInEditMode) {
            setMaxAxisAnimated(300, false)
            setData(listOf<Double>(20.0, 10.0, 8.0, 11.0, 15.0, 23.0, 283.0, 22.0, 7.0, 11.0, 8.0, 0.0), Date(), false)
        }
    }

    // Each label marks the first month of a quarter
    override fun getDateAt(index: Int): Date {
        calendar.time = firstDate
        // Setting the month, rather than adding to it, keeps the year of firstDate: index 0 gives
        // January, 1 April, 2 July and 3 October.
        calendar.set(Calendar.MONTH, index * 3)

        return calendar.time
    }

    override fun onDataChanged() {
        // Short quarter names, e.g. "Q1"
        val formatter = DateTimeFormatter.ofPattern("QQQ")
        labels.forEachIndexed { index, view ->
            val instant = Instant.ofEpochMilli(getDateAt(index).time)
            // The Date goes through Instant to a LocalDate in the device zone, so the quarter
            // follows local time rather than UTC.
            view.text = formatter.format(LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate())
        }
    }

    inner class YearGraph @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : LineChartView(context, attrs, defStyleAttr, defStyleRes) {

        init {
            if (isInEditMode) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }

        override fun getDateAt(index: Int): Date {
            calendar.time = firstDate
            // Adding months steps one month per value, so index 11 falls eleven months after
            // firstDate and may cross into the next year.
            calendar.add(Calendar.MONTH, index)

            return calendar.time
        }

        /** The grid lines stand as far apart as the axis labels beside the graph page. */
        override val gridLineGap: Float = resources.getDimension(R.dimen.unitx4)

        /**
         * Dividing by one less than the value count puts the first and last points on the two
         * edges; for example, 12 values across 1100 px gives 100 px between points.
         */
        override val valueGap: Float get() = measuredWidth / (valuesInPeriod.toFloat() - 1)
    }
}
