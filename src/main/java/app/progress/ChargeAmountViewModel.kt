/*
 * Holds the charge amount sheet's observable state. It sends a new desired range through IOManager
 * and then refreshes installations through InstallationManager, with loading set while both calls
 * run.
 */
package app.progress

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import api.ApiOutcome
import app.charging.IOManager
import dialog.BaseViewModel
import installations.InstallationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.inject

class ChargeAmountViewModel : BaseViewModel() {

    private val chargeRepository: Lazy<IOManager> = inject()
    private val updateUseCase: Lazy<InstallationManager> = inject()

    var listener: ChargeRangeActions? = null

    val loading = ObservableBoolean(false)

    val amount = ObservableInt()
    val limit = ObservableInt()

    val errorState = MutableStateFlow<Int?>(null)
    val error = errorState.asStateFlow()

    val savingState = MutableStateFlow(false)
    val savingFlow = savingState.asStateFlow()

    interface ChargeRangeActions {
        fun onSaveClicked()

        fun close()
    }

    suspend fun updateChargeAmount(chargerId: String?, chargeLimit: Int?, chargeAmount: Int): ApiOutcome {
        // Nothing to update without a charger and its limit
        if (chargerId == null || chargeLimit == null) {
            // Returns before loading is touched, so a missing id or limit never toggles it.
            return ApiOutcome.Missing
        }
        loading.set(true)
        val outcome = chargeRepository.value.updateDesiredRange(chargerId, chargeLimit, chargeAmount)
        // The refresh runs whatever the outcome and its result is ignored; the caller gets the
        // outcome only after it finishes.
        updateUseCase.value.getInstallations()
        loading.set(false)
        return outcome
    }
}
