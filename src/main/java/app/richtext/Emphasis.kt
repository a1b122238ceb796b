/*
 * Inline node for emphasised content, built from em/i tags or underscore Markdown.
 */
package app.richtext

data class Emphasis(
    val content: List<Inline>,
) : Inline()
