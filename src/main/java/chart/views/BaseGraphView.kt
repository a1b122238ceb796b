/*
 * Base chart view that holds the values and the axis maximum, derives the plot area from
 * overridable gaps, and measures and draws its grid. Setting consumptionValues or maxAxis
 * invalidates the view, so the subclass onDraw runs again. The geometry values are lazy, so they
 * are computed on first use, after any subclass overrides of the open gap values are in place.
 * graphWidth and graphStartX are read fresh from measuredWidth and yLabelWidth on every access.
 */
package chart.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.analytics.dpToPx
import dk.ixvovo.app.R
import kotlin.math.min

@Suppress("LeakingThis")
abstract class BaseGraphView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    var consumptionValues: List<Double> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    open var maxAxis: Float = 30.0f
        set(value) {
            field = value
            invalidate()
        }

    open val yStringRes: String? = null

    open val yLabelRightSide = true

    open val startGap: Float = 0.0f

    var yLabelWidth: Float = 0.0f

    open val yLabelGap: Float = 0.0f

    open val minYLabelWidth: Float = 0.0f

    open val endGap: Float = 0.0f

    open val topGap: Float = resources.getDimension(R.dimen.unit_0x75)

    open val bottomGap: Float = 0.0f

    open val gridLineGap: Float = resources.getDimension(R.dimen.unit)

    open val gridLineThickness: Float = 1f.dpToPx(context)

    open val gridLineCount: Int = 4

    var gridLinePath: Path? = null

    open val gridLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorGreyLight)
            strokeWidth = gridLineThickness
            style = Paint.Style.STROKE
        }
    }

    open val mainPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorGreen)
            style = Paint.Style.FILL
        }
    }

    open val textPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.colorAccent)
            typeface = ResourcesCompat.getFont(context, R.font.no5_regular)
            textSize = resources.getDimension(R.dimen.large_info)
            fontFeatureSettings = "tnum"
        }
    }

    // With four grid lines this is topGap plus three gaps plus half the line thickness plus
    // bottomGap, which is the outer edge of the lowest grid line plus bottomGap.
    val graphBottom by lazy {
        topGap + gridLineGap * (gridLineCount - 1) + gridLineThickness / 2.0f + bottomGap
    }

    val desiredHeight by lazy {
        graphBottom.toInt()
    }

    // Subtracting those terms leaves only the span from the first grid line to the last, which is
    // (gridLineCount - 1) * gridLineGap.
    val graphHeight by lazy {
        graphBottom - topGap - bottomGap - gridLineThickness / 2.0f
    }

    val graphWidth: Float
        get() = measuredWidth - startGap - endGap - (yLabelWidth + yLabelGap)

    // The Y labels take room on the left only when yLabelRightSide is false.
    val graphStartX: Float
        get() = if(yLabelRightSide) startGap else startGap + yLabelWidth + yLabelGap

    fun drawGridLines(canvas: Canvas) {
        // The path is built once, using the graphStartX and graphWidth in effect at the first
        // call, and then reused; it is rebuilt only after gridLinePath is reset to null.
        if(gridLinePath == null) {
            gridLinePath = Path().apply {
                repeat(gridLineCount) {
                    if(it == 0) {
                        moveTo(graphStartX, topGap)
                    } else {
                        // Return to the line's start and step one gap down before drawing the next
                        // horizontal line.
                        rMoveTo(-graphWidth, gridLineGap)
                    }
                    rLineTo(graphWidth, 0.0f)
                }
            }
        }
        gridLinePath?.let { canvas.drawPath(it, gridLinePaint) }
    }

    var canvasWidth: Int = 0

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Holds the size from the width spec, which is used unchanged as the measured width.
        val desiredHeightSpec = MeasureSpec.getSize(widthMeasureSpec)

        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST caps the lazy desiredHeight: a desired 120 with a limit of 100 gives 100.
        // UNSPECIFIED uses desiredHeight as it is.
        val height = when (mode) {
            MeasureSpec.AT_MOST -> min(desiredHeight, size)

            MeasureSpec.EXACTLY -> size

            else -> desiredHeight
        }

        canvasWidth = desiredHeightSpec

        setMeasuredDimension(desiredHeightSpec, height)
    }
}
