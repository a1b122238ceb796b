/*
 * Progress steps of a quick charge; START returns after an unknown charge point, and CONNECT waits
 * for charging.
 */
package app.station

/** Lade Schritte. */
enum class ChargingStep2 {
    START,

    CHARGE_POINT_LOADING,

    CHARGE_POINT_FOUND,

    PAYMENT_PROCESSING,

    CONNECT
}
