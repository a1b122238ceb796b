package app.progress

/**
 * How a boost charge is started: INSTANT starts charging now, SCHEDULED follows the time box.
 */
enum class ChargeMode {
    SCHEDULED,
    INSTANT
}
