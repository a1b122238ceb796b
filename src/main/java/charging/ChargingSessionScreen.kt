package charging

/**
 * A screen that belongs to one charging session. It watches the session map of SessionManager
 * with DispatchingObserver kind 22 and closes itself through [closeHandle] once its session has
 * left the started, running and stop-requested states.
 */
interface ChargingSessionScreen {

    /** The arguments the screen was opened with. */
    fun sessionArgs(): SessionArgs

    /** Closes the screen; null while there is nothing to close. */
    val closeHandle: AutoCloseable?

    /** [sessionKey] is the id the session is kept under in SessionManager.sessionInfos. */
    data class SessionArgs(val sessionKey: String)
}
