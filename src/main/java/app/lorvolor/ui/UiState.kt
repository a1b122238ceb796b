package app.lorvolor.ui

import app.lorvolor.model.StoredCard

data class UiState(
    val cards: List<StoredCard> = emptyList(),
    val isEmpty: Boolean = false,
    val isLoading: Boolean = false,
    val cardSwipeState: Pair<String?, SwipeState> = Pair(null, SwipeState.NOT_SWIPED)
)
