/*
 * Describes optional character formatting where each null property leaves that aspect unset, and
 * derives a typeface style index from the font style and weight pair.
 */
package spannable.style

data class InlineStyle(
  val backgroundColor: Int? = null,
  val fontFamily: String? = null,
  val textSize: Float? = null,
  val fontStyle: FontStyle? = null,
  val fontWeight: FontWeight? = null,
  val textColor: Int? = null,
  val underline: Boolean? = null
) : Style
{
  enum class FontStyle(val code: Int)
  {
    REGULAR(0),
    ITALIC(1)
  }

  enum class FontWeight(val weight: Int)
  {
    NORMAL(400),
    BOLD(700)
  }

  // Typeface style index from the font style and weight: 0 normal, 1 bold, 2 italic, 3 bold italic
  val styleIndex: Int? =
    when(fontStyle to fontWeight)
    {
      FontStyle.REGULAR to null, FontStyle.REGULAR to FontWeight.NORMAL, null to FontWeight.NORMAL -> 0
      FontStyle.ITALIC to null, FontStyle.ITALIC to FontWeight.NORMAL -> 2
      FontStyle.REGULAR to FontWeight.BOLD, null to FontWeight.BOLD -> 1
      // A pair not listed yields a null index; for example, both fields null gives null, while
      // ITALIC with no weight gives 2.
      FontStyle.ITALIC to FontWeight.BOLD -> 3
      else -> null
    }
}
