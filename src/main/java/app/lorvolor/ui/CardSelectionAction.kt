/*
 * Calls onSelected with the selected card, or does nothing when no card is selected.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

class CardSelectionAction(
    val selectedCard: Pair<StoredCard, CardDeleteStep>?,
    val onSelected: (StoredCard) -> Unit,
) : () -> Unit {
    override fun invoke() {
        selectedCard?.first?.let(onSelected)
    }
}
