/*
 * Gives the shared swipe state only to the card whose id it names; any other card gets NOT_SWIPED.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard

internal class SwipeStateSelector(
    private val item: StoredCard,
    private val swipeState: Pair<String, SwipeState>,
) : () -> SwipeState {
    override fun invoke(): SwipeState =
        if (item.id == swipeState.first) swipeState.second else SwipeState.NOT_SWIPED
}
