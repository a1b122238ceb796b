/*
 * Shows a bottom sheet where the user picks an effect value, then hands the result back through
 * resultCallback. newInstance sets every field before the sheet is shown. onCreateView then copies
 * effectValue into the view model and registers the sheet as its listener, so the bound buttons
 * reach save, close and confirm. save either sends the value through the view model or returns it
 * at once, and dismissCallback runs after every dismissal.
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
import app.databinding.ActionButtonsBinding
import app.station.ScanViewBindings.showChargingSnackbar
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import kotlinx.coroutines.launch

class EffectDialogFragment : BaseBottomSheetDialog<ActionButtonsViewModel>(), ActionButtonsViewModel.SmartChargingActions {
    override val viewModelClass: Class<ActionButtonsViewModel> = ActionButtonsViewModel::class.java
    /**
     * key and optionalId are passed to updateEffect as id and level. If either is null, the
     * outcome is Missing and an error snackbar appears.
     */
    var key: String? = null
    var optionalId: Int? = null
    /**
     * When true, a successful save only sets the view model's saved flag and the sheet stays open.
     * When false, the result is returned and the sheet is dismissed.
     */
    private var confirmOnly: Boolean = true
    private var saveOnChange: Boolean = true
    /**
     * This is the starting value. save compares the picked value against it to decide whether to
     * send a request.
     */
    var effectValue: Int = 0
    var resultCallback: ResultCallback<Int>? = null
    var dismissCallback: (() -> Unit)? = null

    // Only a changed value is sent to the backend; otherwise it is handed back directly.
    override fun save() {
        val newValue = viewModel.effectValue.get()
        // Example: the sheet starts at 6. If the user keeps 6, 6 is returned with no request. If
        // they pick 10 and saveOnChange is true, 10 is sent. With saveOnChange false, any value is
        // returned directly.
        if (saveOnChange && newValue != effectValue)
            // This coroutine runs in the view lifecycle's scope, so the request is cancelled if
            // the sheet's view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                when (val outcome = viewModel.updateEffect(key, optionalId, newValue)) {
                    is ApiOutcome.Success -> {
                        if (confirmOnly) {
                            viewModel.saved.set(true)
                        } else {
                            // The callback receives the response body rather than the locally
                            // picked value.
                            val result = outcome.body as Int
                            resultCallback?.onResult(result)
                            dismissAllowingStateLoss()
                        }
                    }
                    is ApiOutcome.Empty -> dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { showChargingSnackbar(it, R.string.error_check_internet_connection, null) }
                    is ApiOutcome.Missing -> dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let { showChargingSnackbar(it, R.string.smart_charging_effect_sheet_error, null) }
                }
            }
        else {
            resultCallback?.onResult(newValue)
            dismissAllowingStateLoss()
        }
    }


    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun confirm() {
        // confirm returns the current value without any request, whatever saveOnChange is.
        resultCallback?.onResult(viewModel.effectValue.get())
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ActionButtonsBinding>(inflater, R.layout.io_effect_dialog, container, false)
                .apply {
                    this@EffectDialogFragment.viewModel.listener = this@EffectDialogFragment
                    viewModel = this@EffectDialogFragment.viewModel
                    // This seeds the bound value from the starting value, which save later
                    // compares against.
                    this@EffectDialogFragment.viewModel.effectValue.set(effectValue)
                }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, including close, confirm and a completed save.
        dismissCallback?.invoke()
    }

    companion object {
        fun newInstance(
                key: String?,
                optionalId: Int?,
                saveOnChange: Boolean,
                confirmOnly: Boolean,
                value: Int,
                resultCallback: ResultCallback<Int>?,
                dismissCallback: (() -> Unit)?
        ) = EffectDialogFragment().apply {
            this.key = key
            this.optionalId = optionalId
            this.confirmOnly = confirmOnly
            this.effectValue = value
            this.saveOnChange = saveOnChange
            this.resultCallback = resultCallback
            this.dismissCallback = dismissCallback
        }
    }
}
