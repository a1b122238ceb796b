package app.lorvolor.ui

import app.lorvolor.model.StoredCard

data class UiState(
    val cards: List<StoredCard> = emptyList(),
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false,
    val cardSwipeState: Pair<String?, SwipeState> = Pair(null, SwipeState.NOT_SWIPED)
) {
    /** The swiped card's id ("" when none) and its state; every other card reads NOT_SWIPED. */
    val swipedCard: Pair<String, SwipeState>
        get() = Pair(cardSwipeState.first ?: "", cardSwipeState.second)
}
