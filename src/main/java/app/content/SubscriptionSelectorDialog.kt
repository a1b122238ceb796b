/*
 * Bottom sheet listing subscriptionItems, which must be assigned before onCreateView reads them
 * into a new adapter. The view registers itself as the state's listener, so a tap travels adapter
 * → state.onItemSelected → onSubscriptionSelected, which passes the item's id to
 * subscriptionListener and dismisses. dismissListener runs on every dismissal, before the base
 * onDismiss.
 */
package app.content

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EmptyListBinding
import dialog.BaseBottomSheetDialog
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem
import app.content.SubscriptionSelectorState.OnSubscriptionSelectedListener

class SubscriptionSelectorDialog : BaseBottomSheetDialog<SubscriptionSelectorState>(), OnSubscriptionSelectedListener {

    var subscriptionItems: List<SubscriptionSelectorItem> = emptyList()
    var dismissListener: (() -> Unit)? = null
    var subscriptionListener: ((String) -> Unit)? = null

    override val viewModelClass = SubscriptionSelectorState::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EmptyListBinding.inflate(inflater, container, false)

        viewModel.adapter = SubscriptionSelectorAdapter(subscriptionItems, viewModel::onItemSelected)
        viewModel.listener = this

        binding.refresh()
        binding.itemList.adapter = viewModel.adapter

        return binding.root
    }

    override fun onSubscriptionSelected(item: SubscriptionSelectorItem) {
        // Only the id leaves the dialog. A null listener still dismisses.
        subscriptionListener?.let { it(item.id) }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()

        super.onDismiss(dialog)
    }

    companion object
}
