package app.content

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch-block form of ChargingDetailsViewModel.handleBack, as the charging hint binding
 * passes it to launch: HandleBackCoroutine(viewModel, null). The continuation argument is unused.
 */
class HandleBackCoroutine(
    private val viewModel: ChargingDetailsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleBack()
    }
}
