/*
 * Binds one card to a handler as an action that takes no arguments.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

class CardCallbackAction(
    private val onAction: Function1<StoredCard, Unit>,
    private val card: StoredCard
) : Function0<Unit> {
    override fun invoke() = onAction(card)
}
