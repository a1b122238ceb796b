/*
 * Draws a horizontal track with two markers, one for a recommended and one for a current charge
 * amount, each placed by mapping its value linearly from the range 5 to 100 onto the padded width.
 * Each marker is a dot on the track, a short vertical line above it, and a kWh label topped by the
 * number. Paints are built lazily by the factory classes. The current-value paints copy the
 * recommended ones, so reading a current paint first initialises its recommended counterpart
 * through the internal properties. Setting either value triggers a redraw, and the markers are
 * skipped while either value is null.
 */
package dk.ixvovo.bright.io.ui

import drawing.createStaticLayout
import drawing.drawLayout
import drawing.layoutWidth
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R
import kotlin.math.max
import kotlin.math.min

class IOChargeAmountRecommendationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Setters invalidate so a new value shows on the next draw pass; init also goes through them,
     * with preview defaults or XML attributes.
     */
    var recommendedValue: Int? = null
        set(value) {
            field = value
            invalidate()
        }
    var currentValue: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    private val horizontalPadding: Float by lazy { resources.getDimension(R.dimen.unitx2) }
    private val markerCircleRadius: Float by lazy { resources.getDimension(R.dimen.unit_quarter) }
    private val markerLineHeight: Float by lazy { resources.getDimension(R.dimen.unit1_25) }
    private val minTextGap: Float by lazy { resources.getDimension(R.dimen.unit_half) }

    private val backgroundLinePaint: Paint by lazy(BackgroundLinePaintFactory(context))
    internal val markerCircleRecommendedPaint: Paint by lazy(RecommendedMarkerCirclePaintFactory(context))
    internal val markerLineRecommendedPaint: Paint by lazy(RecommendedMarkerLinePaintFactory(context))
    internal val markerTextRecommendedPaint: TextPaint by lazy(
        RecommendedMarkerTextPaintFactory(
            context,
            this
        )
    )
    private val markerCircleCurrentPaint: Paint by lazy(CurrentMarkerCirclePaintFactory(context, this))
    private val markerLineCurrentPaint: Paint by lazy(CurrentMarkerLinePaintFactory(context, this))
    private val markerTextCurrentPaint: TextPaint by lazy(CurrentMarkerTextPaintFactory(context, this))

    private val minValue = 5 //kWh
    private val maxValue = 100 //kWh

    init {
        if (isInEditMode) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            recommendedValue = 35
            currentValue = 40
        }

        // Styleable index 1 holds the recommended value and index 0 the current one. A missing or
        // negative attribute clears the value, except in the layout editor, where the preview
        // numbers stay.
        attrs?.let { attributeSet ->
            val attributes = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.IOChargeAmountRecommendationView,
                0,
                0
            )

            recommendedValue = attributes.getInt(1, -1).takeIf { it >= 0 } ?: (if (isInEditMode) recommendedValue else null)
            currentValue = attributes.getInt(0, -1).takeIf { it >= 0 } ?: (if (isInEditMode) currentValue else null)
            attributes.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        super.onDraw(canvas)

        // Both values are needed; if either is null, drawing stops after the superclass call.
        val recommended = recommendedValue ?: return
        val current = currentValue ?: return

        // The track sits one radius above the bottom edge, the same y as the dot centres, so the
        // dots just touch the bottom.
        val lineTop = measuredHeight - markerCircleRadius
        canvas.drawLine(horizontalPadding, lineTop, measuredWidth - horizontalPadding, lineTop, backgroundLinePaint)

        val circleTop = measuredHeight - markerCircleRadius
        val lineStopTop = circleTop - markerLineHeight
        val currentValuePercentage = (current - minValue.toFloat()) / (maxValue - minValue)
        // E.g. width 1000, padding 40, current 40: (40 - 5) / 95 ≈ 0.368, so x ≈ 40 + 920 × 0.368
        // ≈ 379.
        var xCurrent = horizontalPadding + (measuredWidth - 2 * horizontalPadding) * currentValuePercentage
        canvas.drawCircle(xCurrent, circleTop, markerCircleRadius, markerCircleCurrentPaint)
        canvas.drawLine(xCurrent, lineStopTop, xCurrent, circleTop, markerLineCurrentPaint)

        val recommendedValuePercentage = (recommended - minValue.toFloat()) / (maxValue - minValue)
        var xRecommended = horizontalPadding + (measuredWidth - 2 * horizontalPadding) * recommendedValuePercentage
        canvas.drawCircle(xRecommended, circleTop, markerCircleRadius, markerCircleRecommendedPaint)
        canvas.drawLine(xRecommended, lineStopTop, xRecommended, circleTop, markerLineRecommendedPaint)

        val kWh = context.getString(R.string.kwh)
        val kWhCurrentLayout = createStaticLayout(kWh, markerTextCurrentPaint)
        val kWhRecommendedLayout = createStaticLayout(kWh, markerTextRecommendedPaint)
        val labelHeight = kWhCurrentLayout.height
        // Both kWh layouts have the same text and paints that differ only in colour, so the
        // current layout's width and height serve for both labels.
        val labelWidth = layoutWidth(kWhCurrentLayout)
        val labelHalfWidth = labelWidth / 2f
        val xMinCurrent = xCurrent - labelHalfWidth
        val xMaxCurrent = xCurrent + labelHalfWidth
        val xMinRecommended = xRecommended - labelHalfWidth
        val xMaxRecommended = xRecommended + labelHalfWidth
        // Push both labels apart when they overlap or are closer than the minimum gap
        val labelsMinGap = max(xMinCurrent, xMinRecommended) - min(xMaxCurrent, xMaxRecommended)
        if (labelsMinGap < minTextGap) {
            // Each label moves by half the shortfall, so the new gap equals minTextGap. E.g. label
            // width 60, centres 330.5 and 379, minTextGap 8: the gap is −11.5, so each label
            // shifts by 9.75.
            val translateDiff = ((minTextGap - labelsMinGap) / 2f)
            if (xRecommended < xCurrent) {
                xRecommended -= translateDiff
                xCurrent += translateDiff
            } else {
                xRecommended += translateDiff
                xCurrent -= translateDiff
            }
        }
        // Only the labels and numbers use the shifted x; the dots and lines were already drawn at
        // the true positions.
        drawLayout(canvas, kWhCurrentLayout, xCurrent - labelHalfWidth, lineStopTop - labelHeight, 0f)
        drawLayout(canvas, kWhRecommendedLayout, xRecommended - labelHalfWidth, lineStopTop - labelHeight, 0f)

        // Each number is centred on its own width and stacked directly above its kWh label.
        val currentChargeAmountLayout = createStaticLayout(current.toString(), markerTextCurrentPaint)
        val recommendedChargeAmountLayout = createStaticLayout(recommended.toString(), markerTextRecommendedPaint)
        drawLayout(
            canvas,
            currentChargeAmountLayout,
            xCurrent - layoutWidth(currentChargeAmountLayout) / 2f,
            lineStopTop - labelHeight - currentChargeAmountLayout.height,
            0f
        )
        drawLayout(
            canvas,
            recommendedChargeAmountLayout,
            xRecommended - layoutWidth(recommendedChargeAmountLayout) / 2f,
            lineStopTop - labelHeight - recommendedChargeAmountLayout.height,
            0f
        )
    }
}
