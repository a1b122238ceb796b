package app.charging

import dk.ixvovo.app.R
import network.Outcome
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun IOChargingDetailsViewModel.UnboostCoroutine() {
    // Set before the call. Only the error outcomes hide it again.
    recommendationVisible.set(true)
    val result = withContext(Dispatchers.IO) {
        chargingSettingsStore.unboost(pendingDeparture, phaseMode)
    }
    when (result) {
        is Outcome.Success -> {
        }
        // Network errors show the network message. Other failures show the boost error.
        Outcome.NetworkError -> {
            recommendationVisible.set(false)
            listener?.onPhaseCountSelected(R.string.error_network)
        }
        Outcome.Failure -> {
            recommendationVisible.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
    }
}
