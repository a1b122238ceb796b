/*
 * Inline node for a configured custom tag, keeping its name and parsed children.
 */
package app.richtext

data class Custom(
    val name: String,
    val content: List<Inline>,
) : Inline()
