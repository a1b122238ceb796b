package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import spannable.handler.SpanHandler
import spannable.style.InlineStyle
import spannable.style.ListStyle
import spannable.style.Style

/**
 * Puts a list item's bullet in the margin before it: the number (formatted with the style's bullet
 * text, "%d." by default) for an ordered list, else the style's bullet image or text ("•").
 */
class ListItemSpanHandler : SpanHandler {
    override fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?, index: Int, ordered: Boolean) {
        if (start >= end) return
        val listStyle = style as? ListStyle
        val text = if (ordered) String.format(listStyle?.bulletText ?: "%d.", index + 1) else listStyle?.bulletText ?: "\u2022"
        val image = if (ordered) null else listStyle?.bulletImage
        val indent = listStyle?.bulletIndent?.toInt() ?: DEFAULT_INDENT
        builder.setSpan(BulletMarginSpan(text, image, indent, listStyle?.bulletStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        listStyle?.itemSpacing?.let { builder.setSpan(ExtraSpacingSpan(it.toInt(), lastLineOnly = true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    private class BulletMarginSpan(
        private val text: String,
        private val image: Drawable?,
        private val indent: Int,
        private val textStyle: InlineStyle?,
    ) : LeadingMarginSpan {
        override fun getLeadingMargin(first: Boolean): Int = indent

        override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                       text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
            // Only the item's first line carries the bullet.
            if ((text as? Spanned)?.getSpanStart(this) != start) return
            if (image != null) {
                val size = (baseline - top).coerceAtLeast(1)
                image.setBounds(x, top, x + size, top + size)
                image.draw(c)
            } else {
                // The bullet text takes the colour and size of the bullet style, if it sets them.
                val paint = Paint(p)
                textStyle?.textColor?.let { paint.color = it }
                textStyle?.textSize?.let { paint.textSize = it }
                c.drawText(this.text, x.toFloat(), baseline.toFloat(), paint)
            }
        }
    }

    private companion object {
        const val DEFAULT_INDENT = 48
    }
}
