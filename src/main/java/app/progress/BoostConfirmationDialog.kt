/*
 * Shows a bottom sheet for choosing a ChargeLimit. It binds the layout to
 * BoostConfirmationViewModel and registers itself as that model's listener. A choice reported by
 * the model goes to the outside TypeListener and the sheet is dismissed. onDismiss then runs
 * dismissCallback.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.DialogButtonsBinding2
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R

class BoostConfirmationDialog : BaseBottomSheetDialog<BoostConfirmationViewModel>(),
    BoostConfirmationViewModel.DialogListener {
    companion object {}

    var listener: TypeListener? = null
    var dismissCallback: (() -> Unit)? = null
    /**
     * Read only once in onCreateView to set the title, so it must be assigned before the view is
     * created; later changes don't reach the binding.
     */
    var message: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<DialogButtonsBinding2>(
            inflater,
            R.layout.io_boost_confirmation_dialog,
            container,
            false,
            null
        )
        viewModel.listener = this
        binding.setItem(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setTitle(message)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override val viewModelClass: Class<BoostConfirmationViewModel> get() {
        return BoostConfirmationViewModel::class.java
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    /**
     * Forwards the choice before dismissing; with no listener set, the choice is dropped and the
     * sheet still closes.
     */
    override fun onTypeSelected(type: ChargeLimit) {
        listener?.onTypeSelected(type)
        dismissAllowingStateLoss()
    }

    interface TypeListener {
        fun onTypeSelected(type: ChargeLimit)
    }
}
