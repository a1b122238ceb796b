package app.auth.observers

suspend fun verifyEmailTokenCoroutine(viewModel: AuthViewModel, emailToken: String) {
    viewModel.isLoading.set(true)
    val authManager = viewModel.authManager
    // Loading is cleared only when verification returns false; success leaves it set.
    if (!authManager.verifyEmailToken(emailToken, authManager.defaultRetries))
        viewModel.isLoading.set(false)
}

/**
 * The launch-block form of verifyEmailTokenCoroutine, as callers pass it to launch:
 * VerifyEmailTokenCoroutine(args.., null). The trailing continuation argument is unused.
 */
class VerifyEmailTokenCoroutine(
    private val viewModel: AuthViewModel,
    private val emailToken: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        verifyEmailTokenCoroutine(viewModel, emailToken)
    }
}
