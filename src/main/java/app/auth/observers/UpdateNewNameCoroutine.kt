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
