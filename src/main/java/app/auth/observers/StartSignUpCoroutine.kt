package app.auth.observers

/**
 * Delegates to the manager, so any exception reaches the caller.
 */
suspend fun startSignUpCoroutine(viewModel: AuthViewModel, email: String) {
    viewModel.authManager.startEmailSignUp(email)
}
