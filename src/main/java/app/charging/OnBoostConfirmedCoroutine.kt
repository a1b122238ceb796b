package app.charging

import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.IOVersion
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.progress.ChargeLimit as BoostOption
import app.analytics.AnalyticsTracker
import network.Outcome

private suspend fun IOChargingDetailsViewModel.OnBoostConfirmedCoroutine(
    boostOption: BoostOption
) {
    // Set before the request so the boost shows at once. Both error branches set it back.
    scheduleEnabled.set(true)
    val result = withContext(Dispatchers.IO) {
        chargingSettingsStore.syncBoost(pendingDeparture, phaseMode, boostOption)
    }

    (settingsRepository.value as AnalyticsTracker).logIoVersion(IOVersion.V2)

    // Only NetworkError and Failure are handled. Any other outcome leaves scheduleEnabled true.
    when (result) {
        is Outcome.NetworkError -> {
            scheduleEnabled.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
        is Outcome.Failure -> {
            scheduleEnabled.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
        else -> {
        }
    }
}
