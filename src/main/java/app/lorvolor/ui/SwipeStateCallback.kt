/*
 * Reports a new swipe state paired with the captured card's id, then always returns false.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

private class SwipeStateCallback(
    private val callback: (Pair<String, SwipeState>) -> Unit,
    private val swipeTarget: StoredCard,
) : (SwipeState) -> Boolean {
    override fun invoke(nextSwipeState: SwipeState): Boolean = callback(swipeTarget.id to nextSwipeState).let { false }
}
