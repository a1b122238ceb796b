/*
 * Runs one card deletion by announcing it on the event channel, calling the payment service and
 * routing the outcome through fold to one of two callbacks. Each callback launches a new coroutine
 * in the view model scope to send the outcome event.
 */
package app.lorvolor.ui

import app.lorvolor.ui.StoredCardEvent
import app.lorvolor.model.StoredCard
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class DeleteCardFlow(
    private val viewModel: LorvoLorViewModel,
    private val card: StoredCard
) {
    suspend fun run() {
        // The DELETE_CARD event goes out before the service call, so observers can react before
        // any outcome arrives.
        viewModel.eventChannel.send(Pair(card, StoredCardEvent.DELETE_CARD))
        // The first fold argument takes an Int error code and the second a Unit value, matching
        // the two handler types below.
        viewModel.paymentService
            .deleteStoredPayment(
                card.id,
                card.reference,
            ).fold(
                DeleteCardErrorHandler()(viewModel, card),
                DeleteCardSuccessHandler()(viewModel, card)
            )
    }

    // Receives the error code of a failed deletion.
    private class DeleteCardErrorHandler : (LorvoLorViewModel, StoredCard) -> (Int) -> Unit {
        /**
         * The error code is passed on as the message resource that DeleteCardErrorCoroutine gives
         * the listener.
         */
        override fun invoke(viewModel: LorvoLorViewModel, card: StoredCard): (Int) -> Unit =
            { errorCode ->
                viewModel.viewModelScope.launch {
                    DeleteCardErrorCoroutine(viewModel, card, errorCode).run()
                }
            }
    }

    private class DeleteCardSuccessHandler : (LorvoLorViewModel, StoredCard) -> (Unit) -> Unit {
        /**
         * The Unit argument is ignored; only the card matters for the success event.
         */
        override fun invoke(viewModel: LorvoLorViewModel, card: StoredCard): (Unit) -> Unit =
            {
                viewModel.viewModelScope.launch {
                    DeleteCardSuccessCoroutine(viewModel, card).run()
                }
            }
    }
}
