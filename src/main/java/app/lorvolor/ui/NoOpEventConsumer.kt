/*
 * Accepts a card and its delete step and does nothing with them.
 */
package app.lorvolor.ui

import app.lorvolor.ui.StoredCardEvent as CardDeleteStep
import app.lorvolor.model.StoredCard

object NoOpEventConsumer : Function1<Pair<StoredCard, CardDeleteStep>, Unit> {
    override fun invoke(it: Pair<StoredCard, CardDeleteStep>) {}
}
