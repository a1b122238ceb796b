package app.lorvolor.ui

/**
 * Names the stored-cards screen uses for its own types: the step a card's deletion is at (the
 * events LorvoLorViewModel sends, matched by ordinal: 0 shows the confirm sheet, 1 and 4 close it),
 * a card's swipe state, and the screen's state.
 */
typealias CardDeleteStep = StoredCardEvent

typealias DeleteCardState = StoredCardEvent

typealias CardSwipeState = SwipeState

typealias LorvoLorUiState = UiState
