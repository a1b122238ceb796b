package app.lorvolor.ui

import b1.n2_2

/**
 * Runs cardStore.k() once; anything it throws reaches the caller.
 */
private suspend fun StoredCardLoadCoroutine(cardStore: n2_2): Unit {
    cardStore.k()
}
