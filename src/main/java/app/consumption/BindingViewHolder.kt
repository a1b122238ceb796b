package app.consumption

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] with a convenience function for binding [DiffableItem]s to
 * its binding.
 */
open class BindingViewHolder<VM, DB> constructor(
        val binding: DB,
        val layoutId: Int
) : RecyclerView.ViewHolder(binding.root) where VM : DiffableItem, DB : ViewDataBinding {

    /**
     * Sets the [viewModel] as the binding variable [layoutId] of the [binding].
     *
     * @param viewModel the VM to bind to the binding class
     */
    open fun bind(viewModel: VM) {
        // layoutId is a binding variable id, not a layout resource id; the item is set on that
        // variable.
        binding.setVariable(layoutId, viewModel)
        binding.executePendingBindings()
    }

    /** Whether the binding may be reused; if not, the adapter caches it. */
    open val isBindingRecyclable: Boolean = true
}
