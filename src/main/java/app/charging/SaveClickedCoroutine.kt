package app.charging

import api.ApiOutcome
import dk.ixvovo.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun BoxConfigViewModel.saveClicked() = coroutineScope {
    saving.set(true)
    // Every box is saved concurrently on the IO dispatcher, and awaitAll resumes once all saves
    // have finished.
    val promises = chargeBoxItems.map { item ->
        async {
            withContext(Dispatchers.IO) {
                ioManagerLazy.value.saveChargeBoxSettings(item.departureTimeString, item.minimumConsumption, item.phases, item.chargeBoxId, item.connectorId)
            }
        }
    }
    val saveResults = promises.awaitAll()
    chargingRepoLazy.value.getInstallations()
    saving.set(false)
    val connectionFailed =saveResults.any { it == ApiOutcome.Empty }
    val configurationFailed = saveResults.any { it == ApiOutcome.Missing }
    when {
        connectionFailed -> listener?.showError(R.string.error_check_internet_connection)
        configurationFailed -> listener?.showError(R.string.smart_charging_configurator_error)
        else -> {
            ioManagerLazy.value.appPreferences.lastIOOnboardingComplete = System.currentTimeMillis()
            listener?.onSaveFinished(true)
        }
    }
}
