package app.charging

import androidx.lifecycle.viewModelScope
import dk.ixvovo.app.R
import kotlinx.coroutines.launch

import api.ApiOutcome
import api.ApiResult
import dk.ixvovo.api.dto.flex.IOEnableBody

suspend fun toggleSmartChargingCoroutine(mngr: IOManager, chargeBoxId: String, connectorId: Int, enabled: Boolean): ApiOutcome {
    val jwt = mngr.authManager.userToken ?: return ApiOutcome.Missing
    val res = mngr.ioApi.enableConnector(jwt, chargeBoxId, connectorId, IOEnableBody(enabled))

    // Success needs the server to echo the requested state. If isEnabled differs from enabled, the
    // call gives Missing.
    return when (res) {
        is ApiResult.ApiSuccess -> if (res.body.status && res.body.data != null) {
            if (res.body.data.run { isEnabled == enabled }) ApiOutcome.Success() else ApiOutcome.Missing
        } else {
            ApiOutcome.Missing
        }
        is ApiResult.NetworkError -> ApiOutcome.Empty
        else -> ApiOutcome.Missing
    }
}

/**
 * Turns smart charging on for the charge box on the details screen; the installations are read
 * again once the backend has it, an error message is shown otherwise.
 */
fun IOChargingDetailsViewModel.enableSmartChargingAsync() = viewModelScope.launch {
    when (toggleSmartChargingCoroutine(chargingSettingsStore, pendingDeparture, phaseMode, true)) {
        is ApiOutcome.Success -> installationsRepository.getInstallations()
        ApiOutcome.Empty -> listener?.onPhaseCountSelected(R.string.error_network)
        ApiOutcome.Missing -> listener?.onPhaseCountSelected(R.string.smart_charging_boost_error)
    }
}
