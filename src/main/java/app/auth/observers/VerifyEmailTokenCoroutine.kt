package app.auth.observers

suspend fun verifyEmailTokenCoroutine(viewModel: AuthViewModel, emailToken: String) {
    viewModel.isLoading.set(true)
    val authManager = viewModel.authManager
    // Loading is cleared only when verification returns false; success leaves it set.
    if (!authManager.verifyEmailToken(emailToken, authManager.defaultRetries))
        viewModel.isLoading.set(false)
}
