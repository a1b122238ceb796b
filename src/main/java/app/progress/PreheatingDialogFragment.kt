/*
 * Shows a preheating sheet bound to ProgressState and acts as that view model's listener.
 * onCreateView binds the model and the loading flag, then registers the sheet. When deviceId and
 * level are both set, startPreheating launches updatePreheating in the view model's scope. The
 * other listener methods show an error snackbar, dismiss the sheet, or run confirmCallback before
 * dismissing, and dismissCallback follows every dismissal.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.databinding.ProgressButtonsBinding
import app.station.ScanViewBindings.showChargingSnackbar
import dialog.BaseBottomSheetDialog
import kotlinx.coroutines.launch

class PreheatingDialogFragment : BaseBottomSheetDialog<ProgressState>(), ProgressState.PreheatingViewModelListener {
    override val viewModelClass: Class<ProgressState> = ProgressState::class.java
    var dismissCallback: (() -> Unit)? = null
    var confirmCallback: (() -> Unit)? = null
    var loading = false
    var deviceId: String? = null
    var level: Int? = null

    override fun startPreheating() {
        deviceId?.let { id ->
            level?.let { l ->
                val enabled = !loading
                // Nothing happens if deviceId or level is null. Example: with loading true,
                // updatePreheating receives enabled = false, and with loading false it receives
                // true.
                viewModel.viewModelScope.launch { updatePreheating(viewModel, id, l, enabled) }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = ProgressButtonsBinding.inflate(inflater, container, false)
                .apply {
                    setModel(viewModel)
                    // loading is copied into the binding once at creation, so later changes to the
                    // field do not update the view.
                    setLoading(this@PreheatingDialogFragment.loading)
                    // This ties the binding's observation of lifecycle-aware values to the view's
                    // lifecycle rather than the fragment's.
                    lifecycleOwner = this@PreheatingDialogFragment.viewLifecycleOwner
                    viewModel.listener = this@PreheatingDialogFragment
                }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun showError(@StringRes message: Int) {
        dialog?.let {
            it.window?.findViewById<ViewGroup>(android.R.id.content)?.let { content ->
                showChargingSnackbar(content, message, null)
            }
        }
    }

    override fun dismissDialog() {
        // Unlike onConfirm, this plain dismiss does not allow state loss.
        dismiss()
    }

    /**
     * confirmCallback runs before dismiss, and therefore before dismissCallback. The request may
     * answer after the app has left the screen and its state is saved, so the dismissal allows
     * state loss.
     */
    override fun onConfirm() {
        confirmCallback?.invoke()
        dismissAllowingStateLoss()
    }

    companion object

}
