package app.charging

import api.ApiOutcome
import api.ApiResult
import api.FlexConnectorApi
import api.SmartChargingApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import dk.ixvovo.api.dto.flex.IOConfiguredEffect
import dk.ixvovo.api.dto.flex.IODepartureTime
import dk.ixvovo.api.dto.flex.IOEnableBody
import dk.ixvovo.api.dto.flex.IORange
import dk.ixvovo.api.dto.flex.IODesiredRange
import dk.ixvovo.bright.io.model.RevisionNumberInfo
import installations.InstallationManager
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class IOManager(
    val ioApi: FlexConnectorApi,
    val ioApiV4: SmartChargingApi,
    val authManager: AuthenticationManager,
    val appPreferences: UserSettings
) : KoinComponent {
    /**
     * Both fields are public and mutable, starting empty and false. They are shared by everyone
     * holding this manager.
     */
    var revisionNumbers: Map<String, RevisionNumberInfo> = emptyMap()
    var loaded: Boolean = false

    /**
     * Turns smart charging on or off for one connector. Success needs the server to echo the
     * requested state; a network error gives Empty, anything else Missing.
     */
    suspend fun toggleSmartCharging(chargeBoxId: String, connectorId: Int, enabled: Boolean): ApiOutcome {
        val token = authManager.userToken ?: return ApiOutcome.Missing
        return when (val res = ioApi.enableConnector(token, chargeBoxId, connectorId, IOEnableBody(enabled))) {
            is ApiResult.ApiSuccess ->
                if (res.body.status && res.body.data?.isEnabled == enabled) ApiOutcome.Success(res.body.data) else ApiOutcome.Missing
            is ApiResult.NetworkError -> ApiOutcome.Empty
            else -> ApiOutcome.Missing
        }
    }

    /** Sends the charging power as a phase count (1 or 3) for one connector. */
    suspend fun phaseCount(chargeBoxId: String, connectorId: Int, phases: Int): ApiOutcome {
        val token = authManager.userToken ?: return ApiOutcome.Missing
        // A saved power comes back as the phase count the backend now holds.
        return outcome(ioApi.setConnectorEffect(token, chargeBoxId, connectorId, IOConfiguredEffect(phases)))
            .let { if (it is ApiOutcome.Success) ApiOutcome.Success((it.body as? IOConfiguredEffect)?.phaseCount) else it }
    }

    /**
     * Saves the departure time ("HH:mm"), the minimum charge amount and the phase count of one
     * connector. Empty if any request failed for lack of network, Missing if any was refused.
     */
    suspend fun saveChargeBoxSettings(
        departureTime: String,
        minimumConsumption: Int,
        phases: Int,
        chargeBoxId: String,
        connectorId: Int
    ): ApiOutcome {
        val token = authManager.userToken ?: return ApiOutcome.Missing
        val results = listOf(
            outcome(ioApi.setConnectorSchedule(token, chargeBoxId, connectorId, IODepartureTime(departureTime))),
            outcome(ioApi.setConnectorRange(token, chargeBoxId, connectorId, IORange(minimumConsumption))),
            outcome(ioApi.setConnectorEffect(token, chargeBoxId, connectorId, IOConfiguredEffect(phases)))
        )
        return when {
            results.any { it == ApiOutcome.Empty } -> ApiOutcome.Empty
            results.any { it == ApiOutcome.Missing } -> ApiOutcome.Missing
            else -> ApiOutcome.Success()
        }
    }

    /** Sets the minimum charge amount (desired range) of one connector. */
    suspend fun updateDesiredRange(chargeBoxId: String, connectorId: Int, range: Int): ApiOutcome {
        val token = authManager.userToken ?: return ApiOutcome.Missing
        // A saved range comes back as the amount the backend now holds.
        return outcome(ioApi.setConnectorRange(token, chargeBoxId, connectorId, IORange(range)))
            .let { if (it is ApiOutcome.Success) ApiOutcome.Success((it.body as? IODesiredRange)?.desiredRange) else it }
    }

    /** Sets the departure time ("HH:mm") of one connector. */
    suspend fun updateDepartureTime(chargeBoxId: String, connectorId: Int, departureTime: String?): ApiOutcome {
        val token = authManager.userToken ?: return ApiOutcome.Missing
        // A saved departure time comes back as the time ("HH:mm") the backend now holds.
        return outcome(ioApi.setConnectorSchedule(token, chargeBoxId, connectorId, IODepartureTime(departureTime ?: return ApiOutcome.Missing)))
            .let { if (it is ApiOutcome.Success) ApiOutcome.Success((it.body as? IODepartureTime)?.time) else it }
    }

    /** Keeps the installation list fresh while a details screen is shown; runs until cancelled. */
    suspend fun observeInstallations() {
        val installations = get<InstallationManager>()
        while (true) {
            installations.getInstallations()
            delay(INSTALLATIONS_INTERVAL_MILLIS)
        }
    }

    /** Polls the transactions and charging plans of all installations; runs until cancelled. */
    suspend fun observePlans() {
        val installations = get<InstallationManager>()
        while (true) {
            installations.syncSchedules()
            delay(PLANS_INTERVAL_MILLIS)
        }
    }

    private fun outcome(res: ApiResult<*, *>): ApiOutcome = when (res) {
        is ApiResult.ApiSuccess<*> -> {
            val body = res.body as? dk.ixvovo.api.dto.auth.ApiData<*>
            if (body?.status == true) ApiOutcome.Success(body.data) else ApiOutcome.Missing
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }

    private companion object {
        const val INSTALLATIONS_INTERVAL_MILLIS = 30_000L
        const val PLANS_INTERVAL_MILLIS = 5_000L
    }
}
