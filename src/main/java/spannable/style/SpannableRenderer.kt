/*
 * Renders inline rich-text nodes into one SpannableStringBuilder by recursing into children, then
 * asking registered handlers to span each node's range. Handlers are found by custom tag name or
 * node class simple name, so registerHandler must run before rendering. Each node's merged style
 * flows down to its children.
 */
package spannable.style

import android.text.SpannableStringBuilder
import app.richtext.Custom as CustomTag
import app.richtext.Emphasis
import app.richtext.Inline
import app.richtext.Link
import app.richtext.PlainText
import app.richtext.Strong
import app.util.mergeStyle
import spannable.handler.SpanHandler

internal class SpannableRenderer
{
  internal var styling = SpannableStyling()

  internal val builder = SpannableStringBuilder()
  internal val handlers = HashMap<String, HandlerEntry>()

  internal fun render(inline: Inline, style: InlineStyle?)
  {
    // Recorded before children append text, so start to the builder's later length covers exactly
    // this node's output.
    val start = builder.length

    when(inline)
    {
      is CustomTag ->
      {
        val handlerEntry = handlers[inline.name]

        // A null incoming style makes content null, so the handler's style is then ignored; a
        // handler style that is not an InlineStyle counts as null.
        val content = style?.mergeStyle(handlerEntry?.style as? InlineStyle)

        for(c in inline.content) render(c, content)

        // This is the end index, not a length: the builder's length after the children have
        // appended.
        val length = builder.length

        handlerEntry?.handler?.applySpan(builder, start, length, content)
      }
      is Emphasis ->
      {
        // Emphasis and Strong only pass the merged style down; no handler span is applied for them
        // here.
        val handlerEntry = handlers[Emphasis::class.java.simpleName]

        val content = style?.mergeStyle(handlerEntry?.style as? InlineStyle)
        for(c in inline.content) render(c, content)
      }
      is Link ->
      {
        val handlerEntry = handlers[Link::class.java.simpleName]

        val content = style?.mergeStyle(handlerEntry?.style as? InlineStyle)
        for(c in inline.content) render(c, content)

        val length = builder.length

        handlerEntry?.handler?.applySpan(builder, start, length, content, inline.url)
      }
      is Strong ->
      {
        val handlerEntry = handlers[Strong::class.java.simpleName]

        val content = style?.mergeStyle(handlerEntry?.style as? InlineStyle)
        for(c in inline.content) render(c, content)
      }
      is PlainText ->
      {
        // Plain text uses the handler registered under Inline's simple name, not PlainText's.
        val handlerEntry = handlers[Inline::class.java.simpleName]

        val text = inline.text
        val end = start + text.length

        builder.append(text)

        handlerEntry?.handler?.applySpan(builder, start, end, style)
      }
    }
  }

  internal fun renderList(index: Int, list: List<Inline>, handlerEntry: HandlerEntry?, ordered: Boolean)
  {
    // The separator is appended before start, so it stays outside the item's span; item 0 gets
    // none.
    if(index > 0)
      builder.append("\n")

    val listStyle = handlerEntry?.style as? ListStyle

    val start = builder.length

    for(inline in list)
      render(inline, listStyle?.paragraphStyle?.inlineStyle)

    val end = builder.length

    handlerEntry?.handler?.applySpan(builder, start, end, listStyle, index, ordered)
  }

  internal fun registerHandler(name: String, handler: SpanHandler, style: Style?)
  {
    handlers[name] = HandlerEntry(handler, style)
  }
}
