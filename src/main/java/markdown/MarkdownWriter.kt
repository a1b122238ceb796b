package markdown

import app.richtext.Custom
import app.richtext.Emphasis
import app.richtext.Inline
import app.richtext.Link
import app.richtext.PlainText
import app.richtext.Strong

/**
 * Writes [inlines] in the Markdown that the app's parser reads: **strong**, _emphasis_ and
 * [text](url); a custom tag keeps only its content.
 */
fun StringBuilder.appendMarkdownInlines(inlines: List<Inline>) {
    inlines.forEach { inline ->
        when (inline) {
            is PlainText -> append(inline.text)
            is Strong -> { append("**"); appendMarkdownInlines(inline.content); append("**") }
            is Emphasis -> { append('_'); appendMarkdownInlines(inline.content); append('_') }
            is Link -> { append('['); appendMarkdownInlines(inline.content); append("](").append(inline.url).append(')') }
            is Custom -> appendMarkdownInlines(inline.content)
        }
    }
}
