/*
 * Forces one typeface when text is measured and drawn, so measured widths match the drawn text;
 * setTextFont spans whole labels with it.
 */
package app.core2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
