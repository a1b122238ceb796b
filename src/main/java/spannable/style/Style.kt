package spannable.style

/**
 * Marker for the style values a span handler is registered with: InlineStyle, ParagraphStyle and
 * ListStyle.
 */
interface Style
