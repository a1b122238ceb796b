package app.station

/**
 * A continuation for handling the completion of the charging process.
 *
 * @param viewModel The view model for the charging done screen.
 */
class HandleDoneContinuation(private val viewModel: ChargingDoneViewModel) {
    /**
     * Handles the completion of the charging process.
     */
    suspend operator fun invoke() {
        // Get the station repository from the view model.
        val repository = viewModel.chargingViewModel

        // Handle the station close.
        repository.handleStationClose()
    }
}
