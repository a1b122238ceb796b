/*
 * Sends a delete-success event for the card on the view model's event channel, suspending until
 * the channel accepts it.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard
import app.lorvolor.ui.StoredCardEvent

internal class DeleteCardSuccessCoroutine(
    private val viewModel: LorvoLorViewModel,
    private val card: StoredCard
) {
    suspend fun run() {
        viewModel.eventChannel.send(Pair(card, StoredCardEvent.DELETE_CARD_SUCCESS))
    }
}
