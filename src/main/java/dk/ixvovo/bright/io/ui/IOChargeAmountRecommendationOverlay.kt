/*
 * Draws a recommendation marker across the view's width: a filled dot near the bottom edge, a
 * vertical line rising from it, and above that a value label with an info label over it, all
 * centred on the spot matching recommendedValue within the range 5 to 100. Setting
 * recommendedValue redraws the view, and null draws no marker. The initial value comes from the
 * recommendedValue XML attribute, and edit mode shows a sample of 35. Positions come from
 * measuredWidth and measuredHeight, and clampLabelX keeps both labels inside the view
 * horizontally.
 */
package dk.ixvovo.bright.io.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.analytics.dpToPx

class IOChargeAmountRecommendationOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /** When null, it is treated as N/A */
    var recommendedValue: Int? = null
        set(newValue) {
            field = newValue
            // Requests a redraw so onDraw picks up the new value.
            invalidate()
        }
    /**
     * Insets the marker's travel by this amount at both ends and sets its baseline this far above
     * the bottom edge.
     */
    private val thumbRadius by lazy { resources.getDimension(dk.ixvovo.app.R.dimen.unit_0x75) }
    private val markerCircleRadius by lazy { resources.getDimension(dk.ixvovo.app.R.dimen.unit_quarter) }
    private val markerLineHeight by lazy { resources.getDimension(dk.ixvovo.app.R.dimen.unit1_25) }

    private val markerCirclePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dk.ixvovo.app.R.color.colorPrimary)
            style = Paint.Style.FILL
        }
    }

    private val markerLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dk.ixvovo.app.R.color.colorPrimary)
            strokeWidth = 2f.dpToPx(context)
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.STROKE
        }
    }
    private val markerValueTextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dk.ixvovo.app.R.color.colorPrimary)
            typeface = ResourcesCompat.getFont(context, dk.ixvovo.app.R.font.no5_bold)
            textSize = resources.getDimension(dk.ixvovo.app.R.dimen.large_info)
        }
    }
    private val markerInfoTextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dk.ixvovo.app.R.color.colorAccent)
            typeface = ResourcesCompat.getFont(context, dk.ixvovo.app.R.font.no5_regular)
            textSize = resources.getDimension(dk.ixvovo.app.R.dimen.large_info)
        }
    }
    private val textBounds = Rect()
    private val infoText: String by lazy {
        context.getString(dk.ixvovo.app.R.string.smart_charging_recommended_charge_amount_slider_label)
    }

    /**
     * Values are mapped linearly from this range onto the width, and they are not clamped, so a
     * value outside it gives a fraction below 0 or above 1.
     */
    private val minValue = 5
    private val maxValue = 100

    init {
        if (isInEditMode) {
            setBackgroundColor(ContextCompat.getColor(context, dk.ixvovo.app.R.color.transparent_white))
            recommendedValue = 35
        }

        attrs?.also { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, dk.ixvovo.app.R.styleable.IOChargeAmountRecommendationView, 0, 0)
            // The default of -1 and the takeIf turn a missing or negative attribute into null.
            val valueFromAttrs = typedArray.getInt(dk.ixvovo.app.R.styleable.IOChargeAmountRecommendationView_recommendedValue, -1).takeIf { it >= 0 }
            // In edit mode with no attribute, this keeps the sample 35 set just above, so the
            // edit-mode block must run first.
            recommendedValue = valueFromAttrs ?: if (isInEditMode) recommendedValue else null
            typedArray.recycle()
        }
    }

    /**
     * Keeps a label's left edge between 0 and the width minus the label width minus 2dp. For
     * example, a width of 300, a label of 80 and 2dp at 4px give a maximum of 216.
     */
    private fun clampLabelX(labelWidth: Int, labelX: Float): Float {
        val rightSidePadding = 2f.dpToPx(context)
        val rightSideMoment = measuredWidth.toFloat() - labelWidth
        return labelX.coerceIn(minimumValue = 0f, maximumValue = rightSideMoment - rightSidePadding)
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        super.onDraw(canvas)

        recommendedValue?.also { valueRecommendation ->
            val thumbPositionInPercentage = (valueRecommendation.toFloat() - minValue) / (maxValue - minValue)
            val thumbX = thumbRadius + (measuredWidth - thumbRadius * 2) * thumbPositionInPercentage
            val thumbY = measuredHeight - thumbRadius

            canvas.drawCircle(thumbX, thumbY, markerCircleRadius, markerCirclePaint)
            canvas.drawLine(thumbX, thumbY - markerLineHeight, thumbX, thumbY, markerLinePaint)

            val valueText = context.getString(dk.ixvovo.app.R.string.consumption_x_kwh, valueRecommendation.toString())
            markerValueTextPaint.getTextBounds(valueText, 0, valueText.length, textBounds)

            // exactCenterX is measured from the text origin, so subtracting it centres the text on
            // thumbX.
            val valueTextLeftPosition = thumbX - textBounds.exactCenterX()
            // The value's baseline sits a quarter unit above the top of the line.
            val valueTextY = thumbY - markerLineHeight - resources.getDimension(dk.ixvovo.app.R.dimen.unit_quarter)
            canvas.drawText(valueText, clampLabelX(textBounds.width(), valueTextLeftPosition), valueTextY, markerValueTextPaint)

            val infoText = infoText

            // This overwrites the bounds measured for the value text, which have already been
            // used.
            markerInfoTextPaint.getTextBounds(infoText, 0, infoText.length, textBounds)

            val infoTextLeftPosition = thumbX - textBounds.exactCenterX()
            // The label stands a line above the value.
            val infoTextY = valueTextY - markerValueTextPaint.textSize - resources.getDimension(dk.ixvovo.app.R.dimen.unit_quarter)
            canvas.drawText(infoText, clampLabelX(textBounds.width(), infoTextLeftPosition), infoTextY, markerInfoTextPaint)
        }
    }
}
