package app.richtext

/**
 * A bulleted list; each item is one entry's inline content, as in [OrderedList].
 */
data class UnorderedList(
    val items: List<List<Inline>>,
) : Block() {
    /** Names the span handler of the list's items. */
    object Init
}
