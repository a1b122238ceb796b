package app.auth.observers

import logging.AppLogger

suspend fun updateNewNameCoroutine(viewModel: AuthViewModel) {
    try {
        // isLoading is reset only on failure; on success it stays true.
        viewModel.isLoading.set(true)
        with(viewModel.authManager) {
            updateName(
                viewModel.email.get(),
                viewModel.password.get()
            )
        }
    } catch (e: Exception) {
        AppLogger.error(e)
        viewModel.isLoading.set(false)
    }
}

/**
 * The launch-block form of updateNewNameCoroutine, as callers pass it to launch:
 * UpdateNewNameCoroutine(args.., null). The trailing continuation argument is unused.
 */
class UpdateNewNameCoroutine(
    private val viewModel: AuthViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        updateNewNameCoroutine(viewModel)
    }
}
