package app.richtext

/**
 * Each item is one entry's inline content; HtmlParser drops nested lists.
 */
data class OrderedList(
    val items: List<List<Inline>>,
) : Block() {
    /** Names the span handler of the list's items. */
    object Init
}
