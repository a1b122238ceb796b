/*
 * Inline link holding its parsed label and raw URL, which may be empty.
 */
package app.richtext

data class Link(
    val content: List<Inline>,
    val url: String,
) : Inline()
