/*
 * Shows a close-confirmation sheet bound to ChargingViewModel and reports a confirmed close to
 * listener. onCreateView copies enabled into the view model and registers the sheet as its
 * ChargingCallback, so the layout's buttons reach onConfirmed and onCancel. Both of these dismiss
 * the sheet, but only onConfirmed notifies listener. dismissCallback runs after any dismissal.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogButtonsBinding
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R

class OnboardingCloseDialogFragment : BaseBottomSheetDialog<ChargingViewModel>(), ChargingViewModel.ChargingCallback {
    override val viewModelClass: Class<ChargingViewModel> = ChargingViewModel::class.java

    var enabled = true
    var listener: OnboardingCloseListener? = null
    var dismissCallback: (() -> Unit)? = null

    interface OnboardingCloseListener {
        fun onConfirmed();
    }

    override fun onConfirmed() {
        listener?.onConfirmed()
        dismissAllowingStateLoss()
    }

    override fun onCancel() {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<DialogButtonsBinding>(inflater, R.layout.io_onboarding_close_dialog, container, false)
                .apply {
                    // enabled is read only here, so it must be set before the view is created.
                    // Later changes to the field do not reach the layout.
                    viewModel.enabled.set(enabled)
                    viewModel.listener = this@OnboardingCloseDialogFragment
                    state = viewModel
                }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }


    companion object

}
