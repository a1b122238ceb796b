/*
 * Adapts a callback so it ignores its argument and passes the captured card instead.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

internal class ItemForwarder(
    private val callback: (StoredCard) -> Unit,
    private val target: StoredCard,
) : (StoredCard) -> Unit {
    override fun invoke(it: StoredCard) {
        callback(target)
    }
}
