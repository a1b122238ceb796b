/*
 * Adds spacing pixels above the first line and below the last line of the span it covers by
 * widening ascent and descent in chooseHeight. It keeps no state between lines and reverses
 * nothing.
 */
package textspan

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

class LineHeightSpacer(private val spacing: Float?) : LineHeightSpan {

    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            top: Int,
            bottom: Int,
            fm: Paint.FontMetricsInt
    ) {

        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        val endProxy = if (end != text.length) end - 1 else end

        // Adds spacing above the first line and below the last line of the span
        spacing?.let {
            // Fractional pixels are truncated, so 6.9 adds 6.
            val intSize = it.toInt()

            if (spanStart == start) {
                fm.ascent -= intSize
                // top moves only when the new ascent has passed it. bottom follows descent the
                // same way.
                if (fm.top > fm.ascent) {
                    fm.top -= intSize
                }
                // A one-line span gets both adjustments. Example: spacing 6 moves ascent from -20
                // to -26 and descent from 5 to 11.
                if (spanEnd == endProxy) {
                    fm.descent += intSize
                    if (fm.bottom < fm.descent) {
                        fm.bottom += intSize
                    }
                }

            } else if (spanEnd == endProxy) {
                fm.descent += intSize
                if (fm.bottom < fm.descent) {
                    fm.bottom += intSize
                }
            }
        }
    }
}
