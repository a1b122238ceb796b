package app.ui.effects

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickSpan constructor(
        private val onUrlClick: ((String) -> Unit)?,
        private val span: URLSpan
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A null onUrlClick leaves the span clickable but tapping does nothing.
        onUrlClick?.invoke(span.url)
    }

}
