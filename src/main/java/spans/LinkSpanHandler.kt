package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import spannable.handler.SpanHandler
import spannable.style.InlineStyle
import spannable.style.Style

/** Makes a link's text a URL span to its target, styled with the link style. */
class LinkSpanHandler : SpanHandler {
    override fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?, url: String) {
        if (start >= end) return
        builder.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setInlineSpans(style as? InlineStyle, start, end)
    }
}
