package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background half of a logout: the cached tables are emptied off the main thread, then the
 * manager signs out, which posts SIGNED_OUT and drops the session token.
 */
suspend fun handleLogoutCoroutine(viewModel: MainViewModel) {
    withContext(Dispatchers.IO) { viewModel.database.clearAllTables() }
    viewModel.repository.logout()
}

/**
 * The launch-block form of handleLogoutCoroutine, as callers pass it to launch:
 * HandleLogoutCoroutine(viewModel, null). The trailing continuation argument is unused.
 */
class HandleLogoutCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        handleLogoutCoroutine(viewModel)
    }
}
