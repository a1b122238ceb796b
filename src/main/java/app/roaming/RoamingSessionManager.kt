/*
 * Keeps an in-memory map of roaming sessions keyed by session id and publishes it as a state flow.
 * addSession asks for the session status and stores the result, retrying while the result is null.
 * updateWithNewSession serialises writes under a mutex, while getSession reads the current
 * snapshot without locking.
 */
package app.roaming

import api.RoamingSessionApi
import app.analytics.AnalyticsTracker
import app.auth.observers.AuthenticationManager
import app.di.MainScope
import logging.AppLogger
import dk.ixvovo.bright.roaming.model.RoamingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class RoamingSessionManager() : KoinComponent {

    val sessionStore: RoamingSessionApi by lazy { get(named("RoamingSessionApi")) }
    val sessionMutexHolder: MainScope by lazy { get() }
    val remoteSessionApi: AuthenticationManager by lazy { get() }
    val analytics: AnalyticsTracker by lazy { get() }
    private val sessionMutex = Mutex()
    private val sessionsState = MutableStateFlow<Map<String, RoamingSession>>(mapOf())
    val sessionsFlow = sessionsState

    /**
     * Retries recurse after a 2-second pause, so retries = 15 allows up to 16 attempts and about
     * 30 seconds of waiting before it gives up with only a log line.
     */
    suspend fun addSession(sessionId: String, retries: Int) {
        val session = withContext(Dispatchers.IO) {
            GetSessionStatusCoroutine(this@RoamingSessionManager, sessionId).invoke()
        }
        if (session != null) {
            AppLogger.logger.info("addSession success: $sessionId")
            updateWithNewSession(session)
            return
        }
        if (retries <= 0) {
            AppLogger.logger.info("Retry limit reached: $sessionId")
            return
        }
        AppLogger.logger.info("Retrying addSession: $sessionId")
        delay(2000L)
        addSession(sessionId, retries - 1)
    }

    fun getSession(sessionId: String): RoamingSession? = sessionsFlow.value[sessionId]

    /** Asks the backend to stop the session; true when it accepted. */
    suspend fun stopSession(sessionId: String): Boolean = StopSessionCoroutine(this, sessionId)()

    suspend fun updateWithNewSession(session: RoamingSession) {
        withContext(Dispatchers.Default) {
            // The lock keeps concurrent updates from each reading the same old map and losing one
            // another's entries; a session with an existing id replaces the old one.
            sessionMutex.withLock {
                sessionsState.value = sessionsState.value + (session.sessionId to session)
            }
        }
    }
}
