package spans

import android.text.SpannableStringBuilder
import spannable.handler.SpanHandler
import spannable.style.InlineStyle
import spannable.style.Style

/** Styles a run of text (plain, strong or emphasised) with its inline style. */
class InlineSpanHandler : SpanHandler {
    override fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?) {
        builder.setInlineSpans(style as? InlineStyle, start, end)
    }
}
