/*
 * Saves every ChargeBoxItem of the view model concurrently, waits for all results, asks for the
 * installation list again and then reports a single outcome to the listener. saving is set before
 * the saves start and cleared after that request.
 */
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
    // One async per item, each run on Dispatchers.IO; an empty list yields no results, so the
    // success branch runs.
    val promises = chargeBoxItems.map { item ->
        async {
            withContext(Dispatchers.IO) {
                // In the migration flow the box's older set-up is moved over with these settings.
                if (migrationEnabled.get()) migrateIOConfig(ioManagerLazy.value, item.departureTimeString, item.minimumConsumption, item.phases, item.chargeBoxId, item.connectorId)
                else ioManagerLazy.value.saveChargeBoxSettings(item.departureTimeString, item.minimumConsumption, item.phases, item.chargeBoxId, item.connectorId)
            }
        }
    }
    val saveResults = promises.awaitAll()
    chargingRepoLazy.value.getInstallations()
    saving.set(false)
    // A connection failure outranks a configuration failure: results Success, Missing, Empty show
    // only the internet error. The completion time is stored only when no result is Empty or
    // Missing.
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

/**
 * The launch-block form of saveClicked, as callers pass it to launch:
 * SaveClickedCoroutine(args.., null). The trailing continuation argument is unused.
 */
class SaveClickedCoroutine(
    private val viewModel: BoxConfigViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; saveClicked opens its own coroutineScope, which waits for
     * every save before returning.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.saveClicked()
    }
}
