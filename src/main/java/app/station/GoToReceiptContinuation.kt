package app.station

/**
 * A continuation for navigating to the receipt screen.
 *
 * @param viewModel The charging done view model.
 */
class GoToReceiptContinuation(private val viewModel: ChargingDoneViewModel) {
    /**
     * Navigates to the receipt screen.
     */
    suspend operator fun invoke() {
        // Get the station repository from the view model.
        val repository = viewModel.chargingViewModel

        // Handle navigation to the receipt screen.
        repository.handleGoToReceipt()
    }
}
