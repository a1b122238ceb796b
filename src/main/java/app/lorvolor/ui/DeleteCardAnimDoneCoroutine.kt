package app.lorvolor.ui

private class DeleteCardAnimDoneCoroutine(
    private val viewModel: LorvoLorViewModel
) {
    suspend fun run() {
        // pendingDeleteCard is cleared before refresh starts.
        viewModel.cardsRepository.pendingDeleteCard.value = null
        viewModel.cardsRepository.refresh()
    }
}
