/*
 * Lists the three charging states a value of this type can take.
 */
package app.location

enum class ChargeState { IDLE, CHARGING, STARTING_CHARGE }
