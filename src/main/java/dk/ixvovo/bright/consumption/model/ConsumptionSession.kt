/*
 * Holds one session's data for display; sessionValueString is recomputed through
 * meterValueToString each time it is read, so it always follows sessionValue.
 */
package dk.ixvovo.bright.consumption.model

data class ConsumptionSession(
    val sessionId: String,
    val sessionLocation: String,
    val sessionDate: String,
    val sessionValueType: SessionValueType,
    val sessionValue: Double,
    val sessionPaymentIdTag: String?,
    val sessionPaymentOption: SessionPaymentOption,
    val sessionIsOnNetwork: Boolean,
    val sessionDataCorrupted: Boolean,
    val sessionIsRoaming: Boolean,
) {
    val sessionValueString: String
        get() = meterValueToString(sessionValue)
}
