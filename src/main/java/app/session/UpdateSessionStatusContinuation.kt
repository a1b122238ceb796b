/*
 * Marks a session as pending, fetches its status with connector unlocking on the IO dispatcher
 * and, if a status comes back, adds or replaces its entry in the session-info map on the main
 * dispatcher.
 */
package app.session

import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SessionManager.updateSessionStatus(sessionId: String) {
    pendingKeys += sessionId
    val session = withContext(Dispatchers.IO) {
        getSessionStatus(sessionId, true)
    }
        ?: return
    withContext(Dispatchers.Main) {
        this@updateSessionStatus.sessionInfoLiveData.value =
            this@updateSessionStatus.sessionInfos.value.orEmpty().plus(session.sessionId to session)
    }
}
