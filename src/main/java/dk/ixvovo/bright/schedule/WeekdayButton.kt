package dk.ixvovo.bright.schedule

import app.analytics.dpToPx
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R
import kotlin.math.min

/**
 * Used for representing installation weekday.
 */
class WeekdayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatRadioButton(context, attrs, defStyle) {

    companion object {
        /** Sustainability ratio used only in edit mode in design time purpose.*/
        private const val DEFAULT_SUSTAINABILITY_RATIO_EDIT_MODE = 0.88f
    }

    /** How much of the circle should be coloured (to show sustainability).*/
    var sustainabilityRatio: Float = 1f
        set(value) {
            // Only stores the value; the arc changes at the next draw, since nothing here
            // invalidates.
            field = value
        }
    /** Width for the circle's border (around the day text, regardless of sustainability)*/
    private val baseStrokeWidthDp: Float = 2.7f.dpToPx(context)
    /** Width for the coloured part showing sustainability of day*/
    private val strokeWidth: Float = baseStrokeWidthDp
    /** The gap between the green/gray part*/
    private val arcGap: Float = 3.7f.dpToPx(context)
    /** Paint for the green sustainability arc*/
    private var progressPaint: Paint
    /** Paint for the gray sustainability arc*/
    private var greyPaint: Paint
    /** The bounds of the arcs that are drawn for sustainability*/
    private var arcBounds: RectF? = null

    init {
        // Removes the radio circle so only the centred text and background show.
        buttonDrawable = null
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColorStateList(context, R.color.installation_weekday_text_selector))
        background = ContextCompat.getDrawable(context, R.drawable.installation_weekday_selector)
        val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@WeekdayButton.strokeWidth
        }
        // Copies of basePaint keep its stroke style and width; only the colour differs.
        progressPaint = Paint(basePaint).apply {
            color = ContextCompat.getColor(context, R.color.colorGreen)
        }
        greyPaint = Paint(basePaint).apply {
            color = ContextCompat.getColor(context, R.color.colorGreyMedium)
        }
        if (isInEditMode) {
            // Gives the layout preview a partly grey ring.
            sustainabilityRatio = DEFAULT_SUSTAINABILITY_RATIO_EDIT_MODE
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // A checked day shows no arcs.
        if (isChecked) return

        // Start angle for arcs is 12 o'clock, and it correlates to -90 and 270 degrees when drawing the arcs
        if (arcBounds == null) {
            // Computed once from the first measured size; later size changes keep these bounds.
            // min(cx, cy) is half the smaller side. At density 1 arcOffset is 2.7 + 1.35 = 4.05,
            // so a 48 by 40 view gets a square from 4.05 to 35.95.
            val cx = measuredWidth / 2
            val cy = measuredHeight / 2
            val diameter = min(cx, cy)
            val arcOffset = strokeWidth + (baseStrokeWidthDp / 2)
            arcBounds = RectF(arcOffset, arcOffset, diameter * 2f - arcOffset, diameter * 2f - arcOffset)
        }
        // From 12 o'clock, anticlockwise
        val sweepAngle = -360 * sustainabilityRatio
        // To 12 o'clock, anticlockwise
        val flippedSweepAngle = -360 * (1 - sustainabilityRatio)

        // Example: ratio 0.88 sweeps -316.8 degrees from 12 o'clock.
        canvas?.drawArc(arcBounds!!, 270f, sweepAngle, false, progressPaint)
        // Add on some gap between the green and gray
        val greyArcStart = (270f + sweepAngle) % 360f - arcGap
        val greyArcLength = flippedSweepAngle + arcGap * 2
        // Check whether to draw the gray at all
        if (greyArcStart > -90 && greyArcLength < 0) {
            canvas?.drawArc(arcBounds!!, greyArcStart, greyArcLength, false, greyPaint)
        }

    }
}
