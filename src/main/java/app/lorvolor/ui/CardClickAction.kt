/*
 * Card click handler that accepts any card and does nothing.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

internal object CardClickAction : (StoredCard) -> Unit {
    override fun invoke(ignored: StoredCard) {}
}
