package app.content

import app.auth.observers.AuthenticationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleStateChangeCoroutine(
    private val manager: ProfileManager,
    private val authentication: AuthenticationManager? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form launched for the main view model when the customer is registered:
     * HandleStateChangeCoroutine(viewModel, null). It signs in with the stored secret first.
     */
    constructor(
        viewModel: app.di.MainViewModel,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel.loginViewModel, viewModel.repository)

    override suspend fun invoke(scope: CoroutineScope) {
        authentication?.signInUser()
        scope.launch {
            manager.activate()
        }
        // Checked without waiting for activate; refresh starts only from IDLE, without stats.
        if (manager.profileState.value == ProfileState.IDLE){
            scope.launch {
                manager.refreshProfile(updateStats = false)
            }
        }
    }
}
