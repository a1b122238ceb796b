/*
 * Holds the state of the charge amount dialog as flows that the dialog writes to directly through
 * the public mutable fields, plus the injected services that the dialog's confirm step calls.
 * Results of that step go back through the listener.
 */
package app.progress

import android.content.Context
import app.charging.IOManager
import dialog.BaseViewModel
import installations.InstallationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.inject

class ChargeAmountViewModel2 : BaseViewModel() {

    interface ChargeAmountCallbacks {
        fun confirm()

        fun onAmountSelected(amount: Int)
        fun showError(message: Int)
        fun close()
    }

    /**
     * Null until the dialog sets itself here in onCreateView. While it is null, every `?.` call
     * made on it does nothing.
     */
    var listener: ChargeAmountCallbacks? = null

    val context: Context by inject()
    val preheatingRepository: IOManager by inject()
    val chargingService: InstallationManager by inject()

    /**
     * True only while confirm waits for the desired-range update and the following
     * getInstallations call.
     */
    val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Both amounts start as null and are seeded from the dialog's fields. Confirm treats a null
     * recommendation as Missing.
     */
    val _chargeAmount = MutableStateFlow<Int?>(null)
    val chargeAmount: StateFlow<Int?> = _chargeAmount.asStateFlow()

    val _recommendedAmount = MutableStateFlow<Int?>(null)
    val recommendedAmount: StateFlow<Int?> = _recommendedAmount.asStateFlow()

    val _description = MutableStateFlow<String?>(null)
    val description = _description.asStateFlow()

    val _boldDescription = MutableStateFlow<String?>(null)
    val boldDescription = _boldDescription.asStateFlow()
}
