package app.ui.effects

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

class UrlClickSpan constructor(
        private val onUrlClick: ((String) -> Unit)?,
        private val span: URLSpan
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A null onUrlClick leaves the span clickable but tapping does nothing.
        onUrlClick?.invoke(span.url)
    }

}

/**
 * Routes taps on the links in [textView]'s current text to [onUrlClick]: each URLSpan is wrapped
 * in a [UrlClickSpan] at the same range, and the view gets link movement so the spans take taps.
 */
fun setUrlClickHandler(textView: TextView, onUrlClick: (String) -> Unit) {
    val text = SpannableString(textView.text)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val flags = text.getSpanFlags(span)
        text.removeSpan(span)
        text.setSpan(UrlClickSpan(onUrlClick, span), start, end, flags)
    }
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}
