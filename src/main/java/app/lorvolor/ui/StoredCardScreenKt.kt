/*
 * Defines three file-private no-op callbacks for pair, card and plain actions.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

private val NoOpPairHandler: (Pair<*, *>) -> Unit = { }

private val NoOpCardHandler: (StoredCard) -> Unit = { }

private val EmptyAction: () -> Unit = { }
