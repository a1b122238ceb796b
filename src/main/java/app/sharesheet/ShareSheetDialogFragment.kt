/*
 * Bottom sheet dialog that shows share targets backed by ShareSheetViewModel and forwards its
 * events. When the view is created, it loads the address for the poi id in its arguments,
 * registers itself as the view model's listener and binds the view model to the layout. A picked
 * item goes on to listener, a close request dismisses the sheet, and onDismissCallback runs before
 * the base dismissal.
 */
package app.sharesheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ListBinding
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.ShareSheetItemType

class ShareSheetDialogFragment : BaseBottomSheetDialog<ShareSheetViewModel>(), ShareSheetViewModel.ShareSheetViewModelListener {

    var listener: ShareSheetItemListener? = null
    var onDismissCallback: (() -> Unit)? = null
    override val viewModelClass = ShareSheetViewModel::class.java

    override fun onShareItemSelected(item: ShareSheetItemType) {
        listener?.onShareItemSelected(item = item)
    }

    override fun onCloseRequested() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: ListBinding = DataBindingUtil.inflate<ListBinding>(
                inflater,
                R.layout.share_sheet_layout,
                container,
                false)

        // A missing argument or bundle gives null, and loadAddress then does nothing.
        viewModel.loadAddress(poiId = arguments?.getString(KEY_POIID))
        viewModel.listener = this

        binding.listModel = viewModel
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    companion object {

        private const val KEY_POIID = "poi_id"

    }

}
