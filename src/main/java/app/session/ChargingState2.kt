/*
 * The two phases an active charger can be in.
 */
package app.session

enum class ChargingState2 {
    CHARGING,
    STARTING
}
