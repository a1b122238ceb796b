/*
 * Holds optional paragraph indent and spacing values plus a nested inline style.
 */
package spannable.style

data class ParagraphStyle(
  val inlineStyle: InlineStyle? = null,
  val leftIndent: Float? = null,
  val lineSpacing: Float? = null,
  val paragraphSpacing: Float? = null
) : Style
