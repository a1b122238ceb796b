package sessions

/**
 * Outcome-oriented status of a charging session on the station screen: running, stopped by the
 * user, completed (receipt/rating), or cancelled before charging started.
 */
enum class SessionStatus {
    STARTED,
    CHARGING,
    STOPPED,
    COMPLETED,
    CANCELLED
}
