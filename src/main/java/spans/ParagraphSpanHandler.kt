/*
 * Routes paragraph elements to the shared paragraph-span helper; a style that is null or not a
 * ParagraphStyle adds no spans.
 */
package spans

import android.text.SpannableStringBuilder
import spannable.handler.SpanHandler
import spannable.style.ParagraphStyle
import spannable.style.Style

/** Gives a paragraph its indent and spacing. */
class ParagraphSpanHandler : SpanHandler {
    override fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?) {
        builder.setParagraphSpans(style as? ParagraphStyle, start, end)
    }
}
