package app.richtext

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

class HtmlParser(private val customTags: Set<String>) {
  /**
   * Every method advances this single parser; each call resumes where the last stopped.
   */
  private val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()

  /**
   * Parse inline nodes until either the end of the input, the end tag for the provided name, or,
   * when [stopAtBlock] is set, the start of a block-level element. The provided start and end tag
   * names are not consumed by this method.
   */
  fun parseNodes(tagName: String? = null, stopAtBlock: Boolean = false): List<Inline> {
    val nodes = mutableListOf<Inline>()
    val textBuilder = StringBuilder()
    val flushText = TextFlusher(textBuilder, nodes)

    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
      when {
        // A null tagName never matches, so top-level parsing runs to the end of the document.
        parser.eventType == XmlPullParser.END_TAG && parser.name == tagName -> break
        parser.eventType == XmlPullParser.START_TAG && stopAtBlock && parser.name in Regexes.BLOCK_TAGS -> break
        parser.eventType == XmlPullParser.TEXT -> {
          textBuilder.append(parser.text)
          parser.next()
        }
        parser.eventType == XmlPullParser.START_TAG -> {
          when (val tag = parser.name) {
            "strong", "b" -> {
              flushText()
              parser.next()
              // The recursive call returns on the end tag; the outer else branch steps past it.
              nodes += Strong(parseNodes(tag, false))
            }
            "em", "i" -> {
              flushText()
              parser.next()
              nodes += Emphasis(parseNodes(tag, false))
            }
            "a" -> {
              // Read before next(), which moves off the start tag; a missing href gives an empty
              // url.
              val url = parser.getAttributeValue(null, "href").orEmpty()
              flushText()
              parser.next()
              nodes += Link(parseNodes(tag, false), url)
            }
            in customTags -> {
              flushText()
              parser.next()
              nodes += Custom(tag, parseNodes(tag, false))
            }
            else -> parser.next()
          }
        }
        else -> parser.next()
      }
    }

    flushText()
    return nodes
  }

  /**
   * Parse list items until either the end of the input or the end tag for the provided name. The
   * provided start and end tag names are not consumed by this method.
   */
  fun parseListItems(tagName: String): List<List<Inline>> {
    val items = mutableListOf<List<Inline>>()

    while (parser.next() != XmlPullParser.END_TAG || parser.name != tagName) {
      if (parser.eventType != XmlPullParser.START_TAG) continue
      when (parser.name ?: continue) {
        "li" -> {
          val content = mutableListOf<Inline>()
          while (true) {
            content += parseNodes("li", stopAtBlock = true)
            if (parser.eventType != XmlPullParser.START_TAG) break
            if (parser.name == "ol" || parser.name == "ul") skipElement() else parser.next()
          }
          items += content
        }
        "ol", "ul" -> {
          // Ignore nested lists.
          var depth = 1
          // depth counts the list start already read; the nested list and its items are skipped
          // whole.
          while (depth > 0) {
            when (parser.next()) {
              XmlPullParser.START_TAG -> depth++
              XmlPullParser.END_TAG -> depth--
            }
          }
        }
      }
    }

    return items
  }

  private fun skipElement() {
    var depth = 1
    while (depth > 0) {
      when (parser.next()) {
        XmlPullParser.START_TAG -> depth++
        XmlPullParser.END_TAG -> depth--
      }
    }
  }

  /**
   * Parse [html] into blocks: each p, ol and ul element, and the inline content between them as a
   * paragraph.
   */
  fun parseBlocks(html: String): List<Block> {
    parser.setInput(StringReader("<body>$html</body>"))
    parser.nextTag()
    parser.next()
    val blocks = mutableListOf<Block>()
    val pending = mutableListOf<Inline>()
    val flushParagraph = ParagraphFlusher(pending, blocks)
    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
      pending += parseNodes("body", stopAtBlock = true)
      // Stopped at the end of the body, or at the start of a block.
      if (parser.eventType != XmlPullParser.START_TAG) break
      flushParagraph()
      when (val tag = parser.name) {
        "p" -> {
          parser.next()
          pending += parseNodes(tag, stopAtBlock = true)
          flushParagraph()
          if (parser.eventType == XmlPullParser.END_TAG) parser.next()
        }
        "ol" -> {
          blocks += OrderedList(parseListItems(tag))
          parser.next()
        }
        else -> {
          blocks += UnorderedList(parseListItems(tag))
          parser.next()
        }
      }
    }
    flushParagraph()
    return blocks
  }
}
