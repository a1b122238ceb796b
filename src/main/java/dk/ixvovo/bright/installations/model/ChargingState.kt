/*
 * Charging states a charge box connector can report, with no parsing here.
 */
package dk.ixvovo.bright.installations.model

enum class ChargingState{
    CHARGING,
    SUSPENDED_EVSE,
    CHARGING_AWAITING,
    SUSPENDED_EV,
    NOT_ACTIVE,
}
