/*
 * View model behind the departure-time sheet. It raises a loading flag around the server update
 * and refreshes installations before returning the outcome to the dialog.
 */
package app.progress

import api.ApiOutcome
import androidx.databinding.ObservableBoolean
import app.charging.IOManager
import dialog.BaseViewModel
import installations.InstallationManager
import org.koin.core.component.inject

class DepartureTimeViewModel : BaseViewModel() {

    private val repository: IOManager by inject()
    private val smartChargingService: InstallationManager by inject()

    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val isSmartChargingEnabled = ObservableBoolean(false)

    @JvmField var listener: Listener? = null

    suspend fun updateDepartureTime(chargeBoxId: String?, connectorId: Int?, departureTime: String?): ApiOutcome {
        // Missing ids short-circuit to ApiOutcome.Missing, with no request and isLoading left
        // untouched.
        if (chargeBoxId == null || connectorId == null) {
            return ApiOutcome.Missing
        }
        isLoading.set(true)
        val result = repository.updateDepartureTime(chargeBoxId, connectorId, departureTime)
        // Installations are reloaded after every attempted update, whatever its outcome, before
        // loading is cleared.
        smartChargingService.getInstallations()
        isLoading.set(false)
        return result
    }

    interface Listener {
        fun onCancel()

        fun onSave()
    }
}
