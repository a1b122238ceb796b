/*
 * Inline node for bold content, built from strong/b tags or ** Markdown markers.
 */
package app.richtext

data class Strong(
    val content: List<Inline>,
) : Inline()
