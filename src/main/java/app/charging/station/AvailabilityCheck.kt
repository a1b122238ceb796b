/*
 * Logs an analytics event for the given attempt, points the shared repository at the chosen charge
 * point and connector, then sets its session state to CONNECTING. The reservation lookup,
 * payment-option refresh and a short pause run concurrently in the caller's scope. All three are
 * awaited before the state becomes CHARGE_POINT_READY or NOT_RESPONDING.
 */
package app.charging.station

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import logging.AppLogger

class AvailabilityCheck(
    private val repository: StationRepository,
    private val chargePointId: String,
    private val attempt: Int,
    private val connectorId: String,
) {
    suspend fun CoroutineScope.check() {
        AppLogger.debug("Override ${repository.state.value}")
        val poiId = repository.mapRepository.getPoiIdForChargePoint(chargePointId)
        // Attempt 0 counts as a session start and 1 as the one-minute recheck. Any other value,
        // negatives included, counts as the thirty-minute recheck.
        when (attempt) {
            0 -> repository.analyticsManager.onStartChargingSession(
                repository.vendorType?.name,
                connectorId,
                chargePointId
            )
            1 -> repository.analyticsManager.onCheckChargepointAvailabilityAfterOneMinuteWait(
                poiId,
                connectorId,
                chargePointId
            )
            else -> repository.analyticsManager.onCheckChargepointAvailabilityAfterThirtyMinuteWait(
                poiId,
                connectorId,
                chargePointId
            )
        }
        // The ids are stored before any call, so they stay set even when the check ends in
        // NOT_RESPONDING.
        repository.chargePointId = chargePointId
        repository.connectorId = connectorId

        repository.state.value = SessionState.CONNECTING
        val reservationDef = async { payment.ReservationAmountCoroutine(repository.paymentRepository, chargePointId)() }
        val paymentOptionsDef = async { repository.paymentOptionsRepository.updatePaymentOptions() }
        // Since all three run concurrently, CONNECTING lasts at least 300 ms even if both calls
        // return sooner.
        val animationDef = async { delay(300) } // Wait for connecting animation
        val reservation = reservationDef.await()
        val paymentOptionsReady = paymentOptionsDef.await()
        animationDef.await()

        // A null reservation or a false refresh result yields NOT_RESPONDING.
        if (reservation != null && paymentOptionsReady) {
            repository.errorMessage = reservation
            repository.state.value = SessionState.CHARGE_POINT_READY
        } else {
            repository.state.value = SessionState.NOT_RESPONDING
        }
    }
}
