package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleStateChangeCoroutine(private val manager: ProfileManager) : suspend (CoroutineScope) -> Unit {
    /** The form launched for the main view model: HandleStateChangeCoroutine(viewModel, null). */
    constructor(
        viewModel: app.di.MainViewModel,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel.loginViewModel)

    override suspend fun invoke(scope: CoroutineScope) {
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
