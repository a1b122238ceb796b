package textspan

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Clicks still go through URLSpan; only the drawing changes.
 */
class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
    // Leaves the paint untouched so the link is drawn without underline or link color
    public override fun updateDrawState(ds: TextPaint) = Unit
}
