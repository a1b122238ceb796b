/*
 * Declares six charging-flow step constants, whose ordinals follow declaration order starting at
 * BACK.
 */
package app.station

enum class ChargingStep {
    BACK,
    CONTINUE,
    CHARGE,
    CANCEL,
    CHARGING,
    CHARGE_RESULT
}
