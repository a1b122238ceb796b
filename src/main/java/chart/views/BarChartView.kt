/*
 * Abstract bar chart that draws one filled rectangle for each positive consumption value,
 * bottom-aligned at graphBottom; subclasses supply the bar width and spacing.
 */
package chart.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

abstract class BarChartView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGraphView(context, attrs, defStyleAttr, defStyleRes) {

    abstract val barWidth: Float

    abstract val barGap: Float

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        //add rect for each positive value
        consumptionValues.forEachIndexed { index, value ->

            if (value > 0) {

                //calculate Y position
                val vertical = (1f - value.toFloat() / maxAxis) * (graphBottom - topGap)
                // The top edge scales the value against maxAxis: with maxAxis 30 and value 15 it
                // sits halfway between topGap and graphBottom, raised by half a grid line
                // thickness.
                val startY = vertical + topGap - gridLineThickness / 2.0f
                val stopY = graphBottom

                //calculate "X"
                val startX = barGap / 2.0f + (barWidth + barGap) * index
                val stopX = startX + barWidth

                canvas.drawRect(startX, startY, stopX, stopY, mainPaint)
            }
        }
    }
}
