package html

import android.text.TextUtils
import app.richtext.Custom
import app.richtext.Emphasis
import app.richtext.Inline
import app.richtext.Link
import app.richtext.PlainText
import app.richtext.Strong

/** Writes [inlines] as HTML: text escaped, strong, em, a with its href, and custom tags by name. */
fun StringBuilder.appendHtmlInlines(inlines: List<Inline>) {
    inlines.forEach { inline ->
        when (inline) {
            is PlainText -> append(TextUtils.htmlEncode(inline.text))
            is Strong -> appendHtmlElement("strong", inline.content)
            is Emphasis -> appendHtmlElement("em", inline.content)
            is Custom -> appendHtmlElement(inline.name, inline.content)
            is Link -> {
                append("<a href=\"").append(TextUtils.htmlEncode(inline.url)).append("\">")
                appendHtmlInlines(inline.content)
                append("</a>")
            }
        }
    }
}

/** Writes each list item as an li element on its own line. */
fun StringBuilder.appendHtmlItems(items: List<List<Inline>>) {
    items.forEach { item ->
        append("<li>")
        appendHtmlInlines(item)
        append("</li>\n")
    }
}

private fun StringBuilder.appendHtmlElement(tag: String, content: List<Inline>) {
    append('<').append(tag).append('>')
    appendHtmlInlines(content)
    append("</").append(tag).append('>')
}
