/*
 * Draws a seven-day bar chart with one weekday label per bar. The layout inflates its week graph
 * binding, adds a BarGraph to the graph container and passes seven labels on. Bars keep a fixed
 * width from a dimension resource, and the gaps take up the rest of the measured width. Each
 * label's text comes from firstDate plus its index in days. So the labels follow the weekday of
 * firstDate, not the order their names suggest. For example, a Wednesday start puts "Wed" in the
 * first label.
 */
package dk.ixvovo.bright.consumption.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import chart.views.BarChartView
import chart.views.UsageChartLayout
import app.databinding.WeekGraphBinding
import dk.ixvovo.app.R
import util.getLocale
import java.util.Calendar
import java.util.Date

class ConsumptionGraphWeek @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : UsageChartLayout(context, attr, defStyleAttr, defStyleRes) {

    override val binding: WeekGraphBinding =
        WeekGraphBinding.inflate(LayoutInflater.from(context), this, true)

    override val labels =
        binding.run { listOf(monText, tueText, wedText, thuText, friText, satText, sunText) }

    override val graph: BarGraph =
        BarGraph(context).apply { binding.graphContainer.addView(this) }

    override fun onDataChanged() {
        labels.forEachIndexed { i, label ->
            label.text = calendar.apply { time = getDateAt(i) }
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, context.getLocale())
        }
    }

    inner class BarGraph @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) : BarChartView(context, attr, defStyleAttr, defStyleRes) {

        /**
         * The bar width comes from a dimension resource, so it does not change with the view's
         * width.
         */
        private val unitWidth: Float = resources.getDimension(R.dimen.unit)

        /** The grid lines stand as far apart as the axis labels beside the graph page. */
        override val gridLineGap: Float = resources.getDimension(R.dimen.unitx4)

        override val barWidth: Float
            get() = unitWidth

        /**
         * Computed on each access from the current measuredWidth. At 700 px with 40
         * px bars: (700 - 280) / 7 = 60 px.
         */
        private val barGapValue: Float
            get() = (measuredWidth - barWidth * 7) / 7

        override val barGap: Float
            get() = barGapValue

        init {
            if (isInEditMode) setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Label i is firstDate + i days, so labels 0 to 6 cover one week from firstDate.
     */
    override fun getDateAt(labelIndex: Int): Date {
        calendar.time = firstDate
        calendar.add(Calendar.DATE, labelIndex)
        return calendar.time
    }

    init {
        if (isInEditMode) {
            setMaxAxisAnimated(120, false)
            // Preview data: seven values ending in two zero days, with an axis maximum of 120.
            setData(listOf(95.0, 10.0, 20.0, 110.0, 45.0, 0.0, 0.0), Date(), false)
        }
    }
}
