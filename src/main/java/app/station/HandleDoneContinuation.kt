package app.station

/**
 * A continuation for handling the completion of the charging process.
 *
 * @param viewModel The view model for the charging done screen.
 */
class HandleDoneContinuation(
    private val viewModel: ChargingDoneViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch-block form, as the result page launches it: (view model, null). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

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
