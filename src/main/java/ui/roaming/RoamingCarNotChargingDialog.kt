/*
 * Bottom-sheet dialog that inflates a button-bar layout bound to the view model. The view model
 * calls back through its listener to confirm or close the dialog. Callers react to these events
 * through two optional lambdas.
 */
package ui.roaming

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonBarBinding2
import dialog.BaseBottomSheetDialog

internal class RoamingCarNotChargingDialog : BaseBottomSheetDialog<RoamingCarViewModel>(),
    RoamingCarViewModel.Listener {

    var onConfirmListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    override val viewModelClass: Class<RoamingCarViewModel>
        get() = RoamingCarViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ButtonBarBinding2 =
            ButtonBarBinding2.inflate(inflater, container, false)

        // The listener is set each time the view is created, so the view model calls back into the
        // dialog that is currently shown.
        viewModel.listener = this
        binding.setItem(viewModel)

        return binding.root
    }

    /**
     * The confirm callback runs before the dismissal, so onDismissListener also fires afterwards.
     */
    override fun onConfirm() {
        onConfirmListener?.invoke()
        dismiss()
    }

    override fun close() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    companion object
}
