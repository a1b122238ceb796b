package app.session

/**
 * Lifecycle state of a smart charging session, as kept per session id by SessionManager.
 *
 * Ordinals are read directly by the state dispatchers (3 and 4 map to starting/charging, 5 to
 * unlocked, 6 to stopping and 7 to stopped), so reordering the entries changes their meaning.
 */
enum class Session {
    CREATED,
    START_REQUESTED,
    START_ACCEPTED,
    STARTED,
    CHARGING_RUNNING,
    CHARGING_FINISHED,
    STOP_REQUESTED,
    STOPPED;

    /**
     * Coarse status of the active session as reported by the backend.
     */
    enum class Status {
        IN_PREPARATION,
        IN_PROGRESS,
        FINISHED
    }
}
