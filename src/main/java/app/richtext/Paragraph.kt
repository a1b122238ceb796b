/*
 * Block of inline content, which ParagraphFlusher emits only when pending inlines exist.
 */
package app.richtext

data class Paragraph(
    val content: List<Inline>,
) : Block()
