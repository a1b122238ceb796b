/*
 * Draws a list bullet in a paragraph's leading margin and adjusts the heights of the item's lines.
 * The bullet is chosen in order: for an ordered item, the number index+1 followed by a dot;
 * otherwise the drawable; otherwise the custom text; otherwise the platform bullet. chooseHeight
 * enlarges ascent and top and records the amounts in ascentOffset and topOffset, so the next call
 * can reverse them before applying its own. getLeadingMargin reserves the same margin width for
 * every line.
 */
package textspan

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LineHeightSpan
import spannable.style.InlineStyle

class IconBulletSpan(
        private val drawable: Drawable?,
        private val textSize: Float?,
        private val textStyle: InlineStyle?,
        private val text: String?,
        private val ordered: Boolean,
        private val index: Int,
        private val ascentExtra: Float?,
        private val leadingMargin: Float?,
        private val descentExtra: Float?
) : BulletSpan(), LineHeightSpan {

    /**
     * Draws text so that it ends at x + margin - indent. The style's size and color are applied to
     * the shared paint only for this draw and restored afterwards, so other text drawn with the
     * paint is unaffected.
     */
    private fun drawText(
            text: String,
            margin: Float,
            indent: Float,
            canvas: Canvas,
            paint: Paint,
            x: Int,
            baseline: Int
    ) {

        // These stay null when the style leaves a property unset, so nothing is restored for that
        // property.
        var previousStyleTextSize: Float? = null
        var previousStyleColor: Int? = null

        textStyle?.let { style ->

            style.textSize?.let { textSize ->
                previousStyleTextSize = paint.textSize
                paint.textSize = textSize
            }

            style.textColor?.let { textColor ->
                previousStyleColor = paint.color
                paint.color = textColor
            }
        }

        // Right-align the bullet text against the end of the margin
        val xOffset = -paint.measureText(text)

        // Example: x 0, margin 40, indent 14 and a measured width of 12 start the text at 14, so
        // it ends at 26.
        canvas.drawText(
                text,
                x + margin - indent + xOffset,
                baseline.toFloat(),
                paint
        )

        previousStyleColor?.let { previousStyleColor ->
            paint.color = previousStyleColor
        }

        previousStyleTextSize?.let { previousStyleTextSize ->
            paint.textSize = previousStyleTextSize
        }
    }

    /**
     * These hold what the previous chooseHeight call added to fm.ascent and fm.top. They are added
     * back at the start of the next call to reverse that adjustment.
     */
    private var ascentOffset: Int = 0
    private var topOffset: Int = 0

    override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            top: Int,
            bottom: Int,
            fm: Paint.FontMetricsInt
    ) {

        // Undo the adjustments made for the previous line
        fm.ascent += ascentOffset
        fm.descent += 0
        fm.top -= topOffset
        fm.bottom -= 0

        ascentOffset = 0
        topOffset = 0

        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        // For a line that is not the last in the text, end - 1 steps back over the line's final
        // character, so a span that ends just before it counts as ending on this line.
        val endProxy = if (end != text.length) end - 1 else end

        ascentExtra?.let { ascentExtra ->
            if (index > 0 && spanStart == start) {
                fm.ascent -= ascentExtra.toInt()
                ascentOffset += ascentExtra.toInt()
            }
        }

        descentExtra?.let { descentExtra ->
            if ((spanEnd - spanStart) > 1) {
                fm.ascent -= descentExtra.toInt()
                ascentOffset += descentExtra.toInt()
                if (fm.top > fm.ascent) {
                    fm.top -= descentExtra.toInt()
                    topOffset += descentExtra.toInt()
                }
            }
        }

        // On the span's last line the offsets are cleared, so the following call reverses nothing.
        if (spanEnd == endProxy) {
            ascentOffset = 0
            topOffset = 0
        }
    }

    override fun drawLeadingMargin(
            canvas: Canvas,
            paint: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
    ) {

        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)

        // Only the first line of the span gets a bullet
        if (spanStart != start) return

        // A null size or margin counts as 0.
        val textSize = textSize ?: 0f
        val leadingMargin = leadingMargin ?: 0f

        // Each let block returns Unit after drawing, so each ?: fallback runs only when the value
        // before it is null.
        if (ordered) {
            // index is zero-based, so index 2 shows "3.".
            val text = "${index + 1}."

            drawText(
                    text,
                    leadingMargin,
                    textSize,
                    canvas,
                    paint,
                    x,
                    baseline
            )

        } else drawable?.let { drawable ->

            var width = drawable.intrinsicWidth
            // The icon is capped at the paint's full line height (bottom - top), so a large
            // drawable does not overflow the line.
            val paintTextHeight = with(paint.fontMetricsInt) { this.bottom - this.top }

            if (width > paintTextHeight) {
                width = paintTextHeight
            }

            // The icon is square, with its right edge textSize left of the margin end and its
            // bottom on the baseline. Example: x 0, margin 48, textSize 16 and width 20 give left
            // 12, right 32 and top baseline - 20.
            var left = x + leadingMargin - textSize - width
            var top = baseline - width
            var right = left + width
            var bottom = top + width

            drawable.setBounds(left.toInt(), top, right.toInt(), bottom)
            drawable.draw(canvas)

        } ?: this.text?.let { text ->
            drawText(
                    text,
                    leadingMargin,
                    textSize,
                    canvas,
                    paint,
                    x,
                    baseline
            )
        } ?: super.drawLeadingMargin(
                canvas,
                paint,
                x,
                dir,
                top,
                baseline,
                bottom,
                text,
                start,
                end,
                first,
                layout
        )
    }

    /**
     * The first and wrapped lines get the same indent, so wrapped lines stay aligned under the
     * item text.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return leadingMargin?.toInt() ?: 0
    }
}
