/*
 * Picks the manager's auth state: registration first, then whether an email address is saved.
 */
package app.auth.observers

fun determineLoginStateCoroutine(viewModel: AuthenticationManager) {
    viewModel.authState.value = when {
        viewModel.isRegistered() -> AuthState.REGISTERED

        // An address of only whitespace counts as none.
        viewModel.appPreferences.userEmailAddress.isBlank()
            .not() -> AuthState.EMAIL_SENT

        else -> AuthState.SIGNED_OUT
    }
}
