/*
 * Card selection handler that ignores the card and performs no action.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

internal object CardSelectAction : (StoredCard) -> Unit {
    override fun invoke(ignored: StoredCard) {
    }
}
