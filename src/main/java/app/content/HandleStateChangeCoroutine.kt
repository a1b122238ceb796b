package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HandleStateChangeCoroutine(private val manager: ProfileManager) : suspend (CoroutineScope) -> Unit {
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
