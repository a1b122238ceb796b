package app.richtext

/**
 * Text without markup; parsers emit it between the other inlines.
 */
data class PlainText(
    val text: String,
) : Inline()
