/*
 * Replacement span that draws its character range at the line's baseline with the given paint and
 * reports the measured text width.
 */
package app.ui.effects

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class CenteredTextSpan constructor() : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Only the baseline y is used; top and bottom are ignored, so the text gets no extra
        // vertical offset.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    /**
     * fm is left untouched, so the line keeps the paint's font metrics; a measured width of 37.6
     * is reported as 38.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = paint.measureText(text, start, end).roundToInt()

}
