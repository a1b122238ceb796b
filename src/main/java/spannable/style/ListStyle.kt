/*
 * Holds optional bullet and item-spacing settings for a list; the renderer styles item text from
 * paragraphStyle's inlineStyle.
 */
package spannable.style

import android.graphics.drawable.Drawable

data class ListStyle(
  val bulletImage: Drawable? = null,
  val bulletIndent: Float? = null,
  val bulletStyle: InlineStyle? = null,
  val bulletText: String? = null,
  val itemSpacing: Float? = null,
  val paragraphStyle: ParagraphStyle? = null
) : Style
