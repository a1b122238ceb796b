package app.lorvolor.ui

internal class DeleteCardAnimDoneCoroutine(
    private val viewModel: LorvoLorViewModel
) {
    suspend fun run() {
        // The options are cleared before the reload starts, so the deleted card is dropped.
        viewModel.cardStore.paymentOptions.value = null
        viewModel.cardStore.updatePaymentOptions()
    }
}
