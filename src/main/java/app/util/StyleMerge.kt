package app.util

import spannable.style.InlineStyle

/**
 * Lays other over this style: every property other sets wins, the rest keep this style's value. A
 * null other gives this style unchanged.
 */
fun InlineStyle.mergeStyle(other: InlineStyle?): InlineStyle {
    if (other == null) return this
    return InlineStyle(
        backgroundColor = other.backgroundColor ?: backgroundColor,
        fontFamily = other.fontFamily ?: fontFamily,
        textSize = other.textSize ?: textSize,
        fontStyle = other.fontStyle ?: fontStyle,
        fontWeight = other.fontWeight ?: fontWeight,
        textColor = other.textColor ?: textColor,
        underline = other.underline ?: underline,
    )
}
