/*
 * Indents every line of a paragraph by leadingMargin without drawing in the margin, and spaces its
 * lines in chooseHeight. Each call first reverses the deltas recorded on the previous call. It
 * then adds spacing above the first line and below the last line, raises the ascent by
 * extraSpacing for spans longer than one character, and on later lines may raise top and ascent
 * depending on previousTop. All recorded state is cleared on the span's last line.
 */
package textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan

class ParagraphSpacingSpan(
        private val leadingMargin: Float?,
        private val extraSpacing: Float?,
        private val spacing: Float?
) : LeadingMarginSpan, LineHeightSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return leadingMargin?.toInt() ?: 0
    }

    /**
     * Draws nothing; the span only reserves margin width.
     */
    override fun drawLeadingMargin(
            canvas: Canvas?,
            paint: Paint?,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence?,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
    ) {}

    /**
     * These record what this call added to each metric, so the next call can subtract it.
     * previousTop keeps the top left by the last first-line or last-line adjustment.
     */
    private var ascentDelta: Int = 0
    private var descentDelta: Int = 0
    private var topDelta: Int = 0
    private var bottomDelta: Int = 0
    private var previousTop: Int = 0

    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            top: Int,
            bottom: Int,
            fm: Paint.FontMetricsInt
    ) {

        // Undo the adjustments made for the previous line
        fm.ascent += ascentDelta
        fm.descent += descentDelta
        fm.top -= topDelta
        fm.bottom -= bottomDelta

        ascentDelta = 0
        descentDelta = 0
        topDelta = 0
        bottomDelta = 0

        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        val endProxy = if (end != text.length) end - 1 else end

        spacing?.let {

            val spacing = it.toInt()

            if (spanStart == start) {
                fm.ascent -= spacing
                ascentDelta += spacing

                if (fm.top > fm.ascent) {
                    fm.top -= spacing
                    topDelta += spacing
                }

                if (spanEnd == endProxy) {
                    fm.descent += spacing
                    descentDelta += spacing

                    if (fm.bottom < fm.descent) {
                        fm.bottom += spacing
                        bottomDelta += spacing
                    }
                }

                previousTop = fm.top

            } else if (spanEnd == endProxy) {

                // Example: spacing 10, previousTop -20 and fm.top -25 pass both checks, so top
                // becomes -35 and ascent also rises by 10. These changes are not recorded in the
                // deltas, so the next call does not reverse them.
                if (previousTop >= fm.top) {
                    if ((previousTop - spacing) < fm.top) {
                        fm.top -= spacing
                        fm.ascent -= spacing
                    }
                }

                fm.descent += spacing
                descentDelta += spacing

                if (fm.bottom < fm.descent) {
                    fm.bottom += spacing
                    bottomDelta += spacing
                }

                previousTop = fm.top

            } else {

                // Middle lines get the same conditional raise, but they do not update previousTop.
                if (previousTop >= fm.top) {
                    if ((previousTop - spacing) < fm.top) {
                        fm.top -= spacing
                        fm.ascent -= spacing
                    }
                }
            }
        }

        extraSpacing?.let { extraSpacing ->
            if ((spanEnd - spanStart) > 1) {
                fm.ascent -= extraSpacing.toInt()
                ascentDelta += extraSpacing.toInt()
                if (fm.top > fm.ascent) {
                    fm.top -= extraSpacing.toInt()
                    topDelta += extraSpacing.toInt()
                }
            }
        }

        // On the span's last line all deltas and previousTop are reset, so the next span line
        // starts fresh.
        if (spanEnd == endProxy) {
            ascentDelta = 0
            descentDelta = 0
            topDelta = 0
            bottomDelta = 0
            previousTop = 0
        }
    }
}
