package app.consumption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * An extension of [ListAdapter] that handles caching of the viewholder bindings and the creation of
 * the bindings with the expected boiler plate.
 */
abstract class BindingListAdapter<IVM : DiffableItem, B : ViewDataBinding>(
        diffItemCallback: DiffUtil.ItemCallback<IVM> = ItemDiffCallback<IVM>()
) : ListAdapter<IVM, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Bindings from holders whose isBindingRecyclable is false, keyed by view type;
     * onCreateViewHolder reuses them.
     */
    private val bindingCache = mutableMapOf<Int, ViewDataBinding>()

    /**
     * Returns the id of the viewholder at [position]. The id is the [Identifiable.id] of the
     * item or the [position] if the item does not implement the [Identifiable]
     * interface.
     */
    override fun getItemId(position: Int): Long = when (hasStableIds()) {
        // Without stable ids every item reports -1, RecyclerView's NO_ID.
        false -> -1
        // Items that are not Identifiable use their position, so their id changes when the list
        // shifts.
        true -> (getItem(position) as? Identifiable)?.id ?: position.toLong()
    }

    // View types with a cached binding are not bound again.
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (bindingCache[type] != null) return

        // The cast holds because onCreateViewHolder only returns BindingViewHolder.
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as BindingViewHolder<IVM, *>
        bindingHolder.bind(getItem(position))
    }

    /**
     * Returns the binding variable id that the items are set to.
     */
    abstract fun getLayoutId(): Int

    /**
     * If the [onCreateViewHolder] function fails to find a binding with the key [viewType], a
     * new binding will be created from this function.
     */
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): B

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Reuses the cached binding for this view type; otherwise inflates a new one.
        val binding = bindingCache[viewType] ?: this.createBinding(
                inflater,
                parent,
                viewType
        )
        return BindingViewHolder<IVM, ViewDataBinding>(binding, this.getLayoutId())
    }

    /**
     * Caches the binding if the viewholder is not recyclable
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BindingViewHolder<*, *> && !holder.isBindingRecyclable) {
            // Keyed by view type, so a later holder of the same type replaces the earlier binding.
            bindingCache[holder.itemViewType] = holder.binding
        }
    }
}
