package app.power

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs in viewModelScope, so the refresh is cancelled when the view model is cleared.
 */
internal fun PowerForecastViewModel.tryAgainClicked() {
    viewModelScope.launch { refresh() }
}

/**
 * The launch-block form of tryAgainClicked, as callers pass it to launch:
 * PowerForecastTryAgainContinuation(args.., null). The trailing continuation argument is unused.
 */
class PowerForecastTryAgainContinuation(
    private val viewModel: PowerForecastViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.tryAgainClicked()
    }
}
