package sessions

/**
 * Phase of a charging session as shown in notifications and the session screen; the screen stays
 * open while the session is STARTING, CHARGING or STOPPING.
 */
enum class ChargingState {
    STARTING,
    CHARGING,
    STOPPING,
    STOPPED
}
