package app.auth.observers

/**
 * Delegates to the manager, so any exception reaches the caller.
 */
suspend fun startSignUpCoroutine(viewModel: AuthViewModel, email: String) {
    viewModel.authManager.startEmailSignUp(email)
}

/**
 * The launch-block form of startSignUpCoroutine, as callers pass it to launch:
 * StartSignUpCoroutine(args.., null). The trailing continuation argument is unused.
 */
class StartSignUpCoroutine(
    private val viewModel: AuthViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        startSignUpCoroutine(viewModel, email)
    }
}
