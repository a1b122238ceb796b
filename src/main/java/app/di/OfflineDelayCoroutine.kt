package app.di

import kotlinx.coroutines.delay

/**
 * The launch-block form of the offline fallback, as callers pass it to launch:
 * OfflineDelayCoroutine(viewModel, null). The trailing continuation argument is unused. If no other
 * auth state arrives within the wait (a new state cancels this job), the start goes on as it does
 * when offline.
 */
class OfflineDelayCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        delay(OFFLINE_DELAY_MS)
        viewModel.resultLiveData.value = false
    }

    private companion object {
        const val OFFLINE_DELAY_MS = 5000L
    }
}
