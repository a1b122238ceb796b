package app.lorvolor.ui

/**
 * Only ADD_CARD_SUCCESS is sent by LorvoLorViewModel, after a successful stored payment.
 */
enum class StoredCardEvent {
    SHOW_DELETE_DIALOG,
    DISMISS_DELETE_DIALOG,
    DELETE_CARD,
    DELETE_CARD_FAIL,
    DELETE_CARD_SUCCESS,
    ADD_CARD_SUCCESS
}
