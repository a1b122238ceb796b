/*
 * Passes the boost type picked in the confirmation dialog to the view model's suspending confirm
 * handler, launched in the view model's scope.
 */
package app.charging

import androidx.lifecycle.viewModelScope
import app.progress.BoostConfirmationDialog
import app.progress.ChargeLimit as BoostType
import kotlinx.coroutines.launch

class BoostConfirmListener(private val viewModel: IOChargingDetailsViewModel) :
    BoostConfirmationDialog.TypeListener {
    override fun onTypeSelected(type: BoostType) {
        viewModel.viewModelScope.launch { viewModel.OnBoostConfirmedCoroutine(type) }
    }
}
