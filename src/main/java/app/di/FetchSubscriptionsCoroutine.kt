package app.di

/**
 * The launch-block form of the subscription load made once the user is signed in, as callers pass
 * it to launch: FetchSubscriptionsCoroutine(viewModel, null). The trailing continuation argument is
 * unused. The profile manager loads the subscriptions together with the server's cached profile.
 */
class FetchSubscriptionsCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.loginViewModel.refreshProfile(updateStats = false)
    }
}
