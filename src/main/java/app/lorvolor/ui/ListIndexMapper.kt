/*
 * Maps a list index to the transform of that card; an index out of range throws.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

internal class ListIndexMapper(
    private val transform: (StoredCard) -> Any,
    private val items: List<StoredCard>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = transform(items[i])
}
