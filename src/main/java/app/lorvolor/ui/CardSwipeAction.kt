/*
 * Passes the selected card to onSelected; with no selection, nothing is called.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

class CardSwipeAction(
    val selectedCard: Pair<StoredCard, CardDeleteStep>?,
    val onSelected: (StoredCard) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selectedCard?.first?.let(onSelected)
    }
}
