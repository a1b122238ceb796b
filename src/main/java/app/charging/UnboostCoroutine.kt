/*
 * Sends the unboost request on the IO dispatcher from a coroutine in the view model's scope.
 * recommendationVisible is switched on before the request, stays on after success and goes back
 * off on either failure outcome.
 */
package app.charging

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import dk.ixvovo.app.R
import api.ApiOutcome
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private suspend fun IOChargingDetailsViewModel.UnboostCoroutine() {
    recommendationVisible.set(true)
    val result = withContext(Dispatchers.IO) {
        chargingSettingsStore.unboost(pendingDeparture, phaseMode)
    }
    when (result) {
        is ApiOutcome.Success -> {
        }
        ApiOutcome.Empty -> {
            recommendationVisible.set(false)
            // An Empty outcome is reported with the network error string, and a Missing one with
            // the boost error string.
            listener?.onPhaseCountSelected(R.string.error_network)
        }
        ApiOutcome.Missing -> {
            recommendationVisible.set(false)
            listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
        }
    }
}

/** Stops the boost of the charge box on screen (the details screen's stop button). */
fun IOChargingDetailsViewModel.unboostAsync() = viewModelScope.launch { UnboostCoroutine() }
