/*
 * Bottom sheet that asks its ViewModelState to disable IO for a vehicle and reports success
 * through onDisabled. The layout is bound to the view model, and this fragment registers as its
 * callbacks so that onIoDisabled and onDismiss can be reached through it. vehicleId and
 * vehicleIndex must be set before onIoDisabled runs, since they are passed straight to disableIO.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.ApiOutcome
import app.station.ScanViewBindings.showChargingSnackbar
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import app.databinding.ProgressButtonBinding
import kotlinx.coroutines.launch

class DisableIODialogFragment :
    BaseBottomSheetDialog<ViewModelState>(),
    ViewModelState.ViewModelCallbacks {

    var vehicleId: String? = null
    var vehicleIndex: Int? = null

    var onDisabled: ResultCallback<Unit>? = null
    var onDismissCallback: (() -> Unit)? = null

    override val viewModelClass get() = ViewModelState::class.java

    override fun onIoDisabled() {
        // The request runs in the view lifecycle scope, so it is cancelled if the sheet's view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            when (viewModel.disableIO(vehicleId, vehicleIndex)) {
                is ApiOutcome.Success -> {
                    onDisabled?.onResult(Unit)
                    dismissAllowingStateLoss()
                }
                is ApiOutcome.Empty -> {
                    dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { showChargingSnackbar(it, R.string.error_check_internet_connection, null) }
                }
                is ApiOutcome.Missing -> {
                    dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { showChargingSnackbar(it, R.string.smart_charging_toggle_sheet_error, null) }
                }
            }
        }
    }

    /**
     * Closes the sheet; the DialogInterface overload below then runs onDismissCallback.
     */
    override fun onDismiss() {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ProgressButtonBinding>(
            inflater,
            R.layout.io_disable_io_dialog,
            container,
            false
        )
        viewModel.listener = this

        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object
}
