package dk.ixvovo.bright.roaming.model

/**
 * Steps of the roaming flow, grouped into payment and charging phases.
 */
enum class RoamingStep {
    // Default
    DEFAULT,

    // Payment
    PAYMENT_LOADING,
    PAYMENT,
    PAYMENT_OPEN,
    PAYMENT_PROCESSING,
    CONNECT,

    // Charging
    CHARGING_LOADING,
    CHARGING, // WHILE CHARGING
    CHARGING_STOPPING, // WHILE STOPPING THE CHARGE SESSION
    CHARGING_DONE,

    // Anything else
    ERROR,
}
