package app.di

/**
 * The launch-block form of the installation load made once the user is signed in, as callers pass
 * it to launch: FetchInstallationsCoroutine(viewModel, null). The trailing continuation argument is
 * unused. The schedules are synced only after the installation list is in.
 */
class FetchInstallationsCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.fiService.getInstallations()
        viewModel.fiService.syncSchedules()
    }
}
