/*
 * Sends a card paired with SHOW_DELETE_DIALOG to the view model's channel, suspending while the
 * channel is full.
 */
package app.lorvolor.ui

import app.lorvolor.ui.StoredCardEvent as CardDeleteStep
import app.lorvolor.model.StoredCard

suspend fun tryDeleteClicked(
    viewModel: LorvoLorViewModel,
    card: StoredCard
) {
    viewModel.eventChannel.send(card to CardDeleteStep.SHOW_DELETE_DIALOG)
}
