/*
 * Draws a bar chart for a period of about a month, with five date labels under it. The layout
 * inflates its content frame into itself, adds a BarGraph to the frame's container and hands the
 * inherited chart logic five labels. Bar width and gap come from the measured width, so they scale
 * with the view. getDateAt gives the first four labels dates seven days apart from firstDate and
 * pins the last label to the period's final day. In the layout editor, it shows 31 sample values.
 */
package dk.ixvovo.bright.consumption.graph

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import chart.views.BarChartView
import chart.views.UsageChartLayout
import app.databinding.ContentFrameBinding
import dk.ixvovo.app.R
import java.util.Calendar
import java.util.Date

class ConsumptionGraphMonth @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : UsageChartLayout(context, attr, defStyleAttr, defStyleRes) {

    override val binding: ContentFrameBinding =
        ContentFrameBinding.inflate(LayoutInflater.from(context), this, true)

    override val labels = binding.run { listOf(labelOne, labelTwo, labelThree, labelFour, labelFive) }
    override val graph: BarGraph = BarGraph(context).apply { binding.container.addView(this) }

    override fun onDataChanged() {
        // The fifth label shows the count of values in the period as a plain number, so a 30-value
        // period gives "30". The other four labels are not touched here.
        binding.labelFive.text = valuesInPeriod.toString()
    }

    inner class BarGraph @JvmOverloads constructor(
        context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
    ) : BarChartView(context, attr, defStyleAttr, defStyleRes) {

        /**
         * Computed on each access from the current measuredWidth. At 620 px wide, each bar is 10 px.
         */
        private val barWidthValue: Float
            get() = measuredWidth.toFloat() / 62

        /**
         * Spreads the width left after all bars evenly, one gap per value. At 620 px with 31
         * values and 10 px bars, this gives (620 - 310) / 31 = 10 px.
         */
        override val barGap: Float
            get() = (measuredWidth - barWidth * consumptionValues.size) / consumptionValues.size

        /** The grid lines stand as far apart as the axis labels beside the graph page. */
        override val gridLineGap: Float = resources.getDimension(R.dimen.unitx4)

        override val barWidth: Float
            get() = barWidthValue

        init {
            if (isInEditMode) setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * For labels 0 to 3, this adds 0, 7, 14 and 21 days to firstDate. For the last label, it adds
     * valuesInPeriod - 1 days, so 31 values give firstDate + 30 days. The inherited calendar is
     * reset to firstDate first, so earlier calls leave no trace.
     */
    override fun getDateAt(labelIndex: Int): Date {
        calendar.time = firstDate
        if (labelIndex == labels.lastIndex) calendar.add(Calendar.DATE, valuesInPeriod - 1)
        else calendar.add(Calendar.DATE, labelIndex * 7)
        return calendar.time
    }

    init {
        if (isInEditMode) {
            // This preview data is 31 values against an axis maximum of 120, starting today.
            setMaxAxisAnimated(120, false)
            setData(
                listOf(
                    95.0, 10.0, 20.0, 110.0, 45.0, 95.0, 10.0, 20.0, 110.0, 45.0,
                    95.0, 10.0, 20.0, 110.0, 5.0, 95.0, 10.0, 20.0, 110.0, 45.0, 95.0, 10.0,
                    20.0, 110.0, 45.0, 95.0, 10.0, 20.0, 110.0, 5.0, 0.0
                ), Date(), false
            )
        }
    }
}
