/*
 * Draws a line chart for a quarter, with three labels that name months. The layout inflates its
 * title frame, adds a LineGraph to it and uses the title, caption and subtitle texts as labels.
 * There are two date mappings. The outer getDateAt steps one month per label, while the inner
 * LineGraph steps seven days per plotted value. After each data change, every label gets the short
 * month name of its date in the context's locale.
 */
package dk.ixvovo.bright.consumption.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import chart.views.LineChartView
import chart.views.UsageChartLayout
import app.databinding.FrameTitleBinding
import dk.ixvovo.app.R
import util.getLocale
import java.util.Calendar
import java.util.Date

class ConsumptionGraphQuarter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : UsageChartLayout(context, attrs, defStyleAttr, defStyleRes) {

    override val binding: FrameTitleBinding =
        FrameTitleBinding.inflate(LayoutInflater.from(context), this, true)

    override val labels =
        binding.run { listOf(title_text, caption_text, subtitle_text) }

    override val graph: LineGraph =
        LineGraph(context).apply { binding.FrameLayout.addView(this) }

    inner class LineGraph @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) : LineChartView(context, attrs, defStyleAttr, defStyleRes) {

        /** The grid lines stand as far apart as the axis labels beside the graph page. */
        override val gridLineGap: Float = resources.getDimension(R.dimen.unitx4)

        /**
         * Divides the width into valuesInPeriod - 1 intervals, so the first point sits at the left
         * edge and the last at the right. With 13 values at 600 px, the points are 50 px apart.
         */
        override val valueGap: Float
            get() = measuredWidth / (valuesInPeriod.toFloat() - 1)

        override fun getDateAt(valueIndex: Int): Date {
            calendar.time = firstDate
            // Value i falls at firstDate + 7·i days, so index 0 is firstDate.
            calendar.add(Calendar.DATE, valueIndex * 7)
            return calendar.time
        }

        init {
            if (isInEditMode) setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Label i is i months after firstDate, so label 2 is two months on. Calendar.add clamps the
     * day to the shorter month, which means 31 January plus one month lands on the month's last
     * day.
     */
    override fun getDateAt(labelIndex: Int): Date {
        calendar.time = firstDate
        calendar.add(Calendar.MONTH, labelIndex)
        return calendar.time
    }

    override fun onDataChanged() {
        labels.forEachIndexed { i, label ->
            label.text = calendar.apply {
                time = getDateAt(i)
            }.getDisplayName(Calendar.MONTH, Calendar.SHORT, context.getLocale())
        }
    }

    init {
        if (isInEditMode) {
            setMaxAxisAnimated(300, false)
            // Preview data: 13 values with an axis maximum of 300.
            setData(listOf(20.0, 10.0, 8.0, 110.0, 15.0, 23.0, 283.0, 22.0, 7.0, 11.0, 8.0, 0.0, 15.0), Date(), false)
        }
    }
}
