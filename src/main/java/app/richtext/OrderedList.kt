package app.richtext

/**
 * Each item is one entry's inline content; HtmlParser drops nested lists.
 */
data class OrderedList(
    val items: List<List<Inline>>,
) : Block()
