package app.charging

import androidx.lifecycle.viewModelScope
import app.progress.ProgressDialog
import app.progress.ChargeLimit as BoostType
import kotlinx.coroutines.launch

class BoostConfirmListener(private val viewModel: IOChargingDetailsViewModel) :
    ProgressDialog.BoostListener {
    override fun onBoostConfirmed(type: BoostType) {
        // This runs in viewModelScope, so the boost work is cancelled once the view model is
        // cleared.
        viewModel.viewModelScope.launch { OnBoostConfirmedCoroutine(viewModel, type)() }
    }
}
