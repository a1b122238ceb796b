package spannable.handler

import android.text.SpannableStringBuilder
import spannable.style.Style

/**
 * Puts the spans for one kind of rich-text element on builder between start and end. Each form
 * does nothing unless a handler overrides it.
 */
interface SpanHandler {

    /** Inline text, paragraphs and whole lists. */
    fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?) {}

    /** Links, with their target url. */
    fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?, url: String) {}

    /** One list item, with its position in the list and whether the list is numbered. */
    fun applySpan(builder: SpannableStringBuilder, start: Int, end: Int, style: Style?, index: Int, ordered: Boolean) {}
}
