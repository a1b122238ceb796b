/*
 * Reports a failed deletion by first sending a delete-fail event for the card, then passing the
 * message resource to the listener when one is set.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard
import app.lorvolor.ui.StoredCardEvent

internal class DeleteCardErrorCoroutine(
    private val viewModel: LorvoLorViewModel,
    private val card: StoredCard,
    private val errorMessageRes: Int
) {
    suspend fun run() {
        viewModel.eventChannel.send(Pair(card, StoredCardEvent.DELETE_CARD_FAIL))
        viewModel.listener?.onErrorCode(errorMessageRes)
    }
}
