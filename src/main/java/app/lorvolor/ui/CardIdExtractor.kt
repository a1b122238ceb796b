/*
 * Maps a card to its id as a one-argument function object.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

object CardIdExtractor : Function1<StoredCard, String> {
    override fun invoke(card: StoredCard) = card.id
}
