/*
 * Abstract line chart that fills the area under the consumption values and leaves out points dated
 * after the view's creation time. The remaining points are re-indexed, placed valueGap apart
 * starting at x 0, and the path is closed along the bottom edge.
 */
package chart.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import java.util.Date

@Suppress("LeakingThis")
abstract class LineChartView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseGraphView(context, attrs, defStyleAttr, defStyleRes) {
    abstract val valueGap: Float

    abstract fun getDateAt(position: Int): Date

    // Set once when the view is constructed, so the cut-off stays the same for the life of the
    // view.
    private val referenceDate = Date()

    final override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas ?: return

        val path = Path().apply {
            moveTo(0f, measuredHeight.toFloat())
        }

        //don't draw future data points
        val data = arrayListOf<Double>()
        consumptionValues.forEachIndexed { position, value ->
            if(getDateAt(position) <= referenceDate) {
                data.add(value)
            }
        }

        data.forEachIndexed { index, value ->
            val vertical = (1f - value.toFloat() / maxAxis) * (graphBottom - topGap)
            val y = vertical + topGap - gridLineThickness / 2.0f
            path.lineTo(index * valueGap, y)

            if(index == data.lastIndex) {
                // A single point would close with zero width, so it is widened by one valueGap.
                val extraGap = if(index == 0) valueGap else 0f
                path.rLineTo(0f + extraGap, measuredHeight - y)
                path.lineTo(0f, measuredHeight.toFloat())
            }
        }

        canvas.drawPath(path, mainPaint)
    }
}
