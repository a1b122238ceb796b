/*
 * Posts a dismiss-delete-dialog event for one card to the view model's event channel, suspending
 * until the channel accepts it.
 */
package app.lorvolor.ui

import app.lorvolor.model.StoredCard
import app.lorvolor.ui.StoredCardEvent

internal class CancelDeleteCoroutine(
    private val viewModel: LorvoLorViewModel,
    private val card: StoredCard
) {
    suspend fun run() {
        viewModel.eventChannel.send(Pair(card, StoredCardEvent.DISMISS_DELETE_DIALOG))
    }
}
