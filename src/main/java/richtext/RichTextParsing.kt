package richtext

import app.richtext.HtmlParser
import app.richtext.LeadingSpaceWrapper
import app.richtext.MarkdownParser
import app.richtext.OrderedList
import app.richtext.Paragraph
import app.richtext.Regexes
import app.richtext.RichText
import app.richtext.TrailingSpaceWrapper
import app.richtext.UnorderedList

/**
 * Reads HTML (p, ol, ul, li, strong/b, em/i, a and br) into rich text. Whitespace is collapsed as a
 * browser would: runs become one space, none is kept next to block tags, and spaces at the edges of
 * inline tags move outside them.
 */
fun RichText.Companion.fromHtml(html: String): RichText {
    val text = html.replace(Regexes.BR_TAG, " ")
        .replace(Regexes.WHITESPACE, " ")
        .replace(Regexes.OPEN_TAG_SPACE, LeadingSpaceWrapper)
        .replace(Regexes.CLOSE_TAG_SPACE, TrailingSpaceWrapper)
        .replace(Regexes.DOUBLE_WHITESPACE, " ")
        .replace(Regexes.SPACE_BEFORE_BLOCK, "")
        .replace(Regexes.SPACE_AFTER_BLOCK, "")
        .trim()
    return RichText(HtmlParser(emptySet()).parseBlocks(text))
}

/**
 * Reads Markdown into rich text: blocks are parted by empty lines; a block starting with "1." or
 * "1)" is an ordered list, one starting with "-", "+" or "*" an unordered list, any other a paragraph.
 */
fun RichText.Companion.fromMarkdown(markdown: String): RichText {
    val blocks = markdown.replace(MarkdownParser.LINE_INDENT, "").trim()
        .split(MarkdownParser.PARAGRAPH_BREAK)
        .filter { it.isNotBlank() }
        .map { block ->
            when {
                MarkdownParser.ORDERED_ITEM.containsMatchIn(block) ->
                    OrderedList(MarkdownParser.parseItems(block, MarkdownParser.ORDERED_ITEM_MULTILINE))
                MarkdownParser.UNORDERED_ITEM.containsMatchIn(block) ->
                    UnorderedList(MarkdownParser.parseItems(block, MarkdownParser.UNORDERED_ITEM_MULTILINE))
                else -> Paragraph(MarkdownParser.parseInline(block.trim()))
            }
        }
    return RichText(blocks)
}
