/*
 * Holds mutable optional styles for emphasis, links, strong text, paragraphs, and ordered and
 * unordered lists.
 */
package spannable.style

data class SpannableStyling(
  var emphasis: InlineStyle? = null,
  var link: InlineStyle? = null,
  var orderedList: ListStyle? = null,
  var paragraph: ParagraphStyle? = null,
  var strong: InlineStyle? = null,
  var unorderedList: ListStyle? = null
)
