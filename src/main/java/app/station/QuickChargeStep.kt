package app.station

/**
 * Steps of the quick-charge connect screen: looking up the charge point, charge point found
 * (start enabled), then processing the payment.
 */
enum class QuickChargeStep {
    CHARGE_POINT_LOADING,
    CHARGE_POINT_FOUND,
    PAYMENT_PROCESSING
}
