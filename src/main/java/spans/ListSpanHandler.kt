package spans

import android.text.SpannableStringBuilder
import spannable.handler.SpanHandler
import spannable.style.ListStyle
import spannable.style.Style

/** Gives a whole list the indent and spacing of its list style's paragraph style. */
class ListSpanHandler : SpanHandler {
    override fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?) {
        builder.setParagraphSpans((style as? ListStyle)?.paragraphStyle, start, end)
    }
}
