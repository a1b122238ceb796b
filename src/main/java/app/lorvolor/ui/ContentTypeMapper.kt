package app.lorvolor.ui

/** Maps a lazy list index to the content type of the item at that index. */
class ContentTypeMapper(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list lookup throws. The lazy list asks only for
     * indexes below the item count it was given.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
