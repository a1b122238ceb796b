/*
 * Helpers that turn inline and paragraph style values into Android spans over one range, plus the
 * line-height span that carries the spacing. Every span is exclusive at both ends, so text
 * inserted at a range edge does not take it on.
 */
package spans

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import spannable.style.InlineStyle
import spannable.style.ParagraphStyle

/** Puts the spans for each property [style] sets on start..end of [text]. */
internal fun Spannable.setInlineSpans(style: InlineStyle?, start: Int, end: Int) {
    // A null style or an empty or reversed range returns early, so setSpan never sees such a
    // range.
    if (style == null || start >= end) return
    fun set(span: Any) = setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    style.backgroundColor?.let { set(BackgroundColorSpan(it)) }
    style.fontFamily?.let { set(TypefaceSpan(it)) }
    // The size is cut to whole pixels: 15.7 becomes 15.
    style.textSize?.let { set(AbsoluteSizeSpan(it.toInt())) }
    // NORMAL is skipped because a StyleSpan with it changes nothing; Typeface.BOLD gives a bold
    // span.
    style.styleIndex?.takeIf { it != Typeface.NORMAL }?.let { set(StyleSpan(it)) }
    style.textColor?.let { set(ForegroundColorSpan(it)) }
    if (style.underline == true) set(UnderlineSpan())
}

/** Puts the paragraph's indent, line spacing and spacing after it on start..end of [text]. */
internal fun Spannable.setParagraphSpans(style: ParagraphStyle?, start: Int, end: Int) {
    if (style == null || start >= end) return
    fun set(span: Any) = setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    style.leftIndent?.let { set(LeadingMarginSpan.Standard(it.toInt())) }
    // Line spacing pads every line of the range, while paragraph spacing below pads only its last
    // line.
    style.lineSpacing?.let { set(ExtraSpacingSpan(it.toInt(), lastLineOnly = false)) }
    style.paragraphSpacing?.let { set(ExtraSpacingSpan(it.toInt(), lastLineOnly = true)) }
}

/** Adds [extra] pixels under each line of its range, or only under its last line. */
internal class ExtraSpacingSpan(private val extra: Int, private val lastLineOnly: Boolean) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        // The span's end comes from the text itself; text that is not Spanned leaves the height
        // unchanged.
        val spanEnd = (text as? Spanned)?.getSpanEnd(this) ?: return
        // In last-line mode a line counts as last once it reaches the span's end: with the span
        // ending at 40, only the line ending at 40 or later grows.
        if (!lastLineOnly || end >= spanEnd) {
            // Descent and bottom both grow, so the extra space sits below the glyphs.
            fm.descent += extra
            fm.bottom += extra
        }
    }
}
