package app.station

/**
 * A continuation for navigating to the receipt screen.
 *
 * @param viewModel The charging done view model.
 */
class GoToReceiptContinuation(
    private val viewModel: ChargingDoneViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch-block form, as the result page launches it: (view model, null). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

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
