/*
 * Card handler that ignores the card it gets, used in previews.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

object NoOpCardHandler : (StoredCard) -> Unit {
    override fun invoke(card: StoredCard) {
        // no-op
    }
}
