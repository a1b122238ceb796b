/*
 * Starts a boost for the pending departure and phase mode, logs the IO version, and turns the
 * schedule flag back off when the start fails. scheduleEnabled is set before the request and stays
 * on for every outcome except Empty and Missing. Those two outcomes turn it off and pass the boost
 * error string to the listener.
 */
package app.charging

import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.IOVersion
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.progress.ChargeLimit as BoostOption
import app.analytics.AnalyticsTracker
import api.ApiOutcome
import app.progress.ChargeMode

suspend fun IOChargingDetailsViewModel.OnBoostConfirmedCoroutine(
    boostOption: BoostOption
) {
    scheduleEnabled.set(true)
    val result = withContext(Dispatchers.IO) {
        // A limited boost is the time-boxed one; an unlimited boost charges now until stopped.
        val mode = if (boostOption == BoostOption.LIMITED) ChargeMode.SCHEDULED else ChargeMode.INSTANT
        startChargeCoroutine(chargingSettingsStore, mode, pendingDeparture, phaseMode)
    }

    (settingsRepository as AnalyticsTracker).logIoVersion(IOVersion.V2)

    when (result) {
        ApiOutcome.Empty -> {
            scheduleEnabled.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
        ApiOutcome.Missing -> {
            scheduleEnabled.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
        else -> {
        }
    }
}
