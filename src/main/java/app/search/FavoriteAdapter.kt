/*
 * Shows CardDataModel items in a RecyclerView with two row layouts: available items bind through
 * PaymentItemBinding, the others through ItemCardBinding. getItemViewType picks the layout for
 * each item, and onCreateViewHolder inflates it and sets the row click once per holder.
 * onBindViewHolder then pushes the item into that holder's binding. replaceItems swaps in the
 * whole list, and each click reports the item at the holder's current position to listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding
import app.databinding.PaymentItemBinding
import app.cards.CardDataModel
import dk.ixvovo.app.R

class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.BindingViewHolder>() {
    /**
     * View type returned for unavailable items, while available items get 0; onCreateViewHolder
     * treats any type other than 0 as unavailable.
     */
    val viewType = 1
    /**
     * Callers can read this list directly, but only replaceItems notifies the RecyclerView of
     * changes.
     */
    @JvmField val items = ArrayList<CardDataModel>()
    /**
     * Receives row clicks; while it is null, clicks are dropped.
     */
    @JvmField var listener: OnFavoriteClickListener? = null

    interface OnFavoriteClickListener {
        fun onFavoriteSelected(favoriteItem: CardDataModel)
    }

    /**
     * @return **int** count of the adapted data.
     */
    /** Shows [newItems] instead of the current items. */
    fun replaceItems(newItems: List<CardDataModel>) {
        items.clear()
        items.addAll(newItems)
        // A full data-set notice makes RecyclerView rebind every visible row, without item
        // animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: available = true gives 0 and false gives viewType (1); the else branch can't be
        // reached, because the two cases cover every Boolean.
        val item = items[position]
        return when {
            item.available -> 0
            !item.available -> viewType
            else -> viewType
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // Holders are matched by class, so each item binds through the binding its layout was
        // inflated with.
        when (holder) {
            is AvailableViewHolder -> holder.binding.setPayment(items[position])
            is UnavailableViewHolder -> holder.binding.setCardData(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: BindingViewHolder?
        if (viewType == 0) {
            val binding = DataBindingUtil.inflate<PaymentItemBinding>(
                inflater,
                R.layout.search_favorite_available_item,
                parent,
                false
            )
            viewHolder = AvailableViewHolder(binding)
            // The lambda reads viewHolder only when the row is clicked, and by then it has been
            // assigned.
            binding.container.setOnClickListener { onRowClicked(viewHolder) }
        } else {
            val binding = DataBindingUtil.inflate<ItemCardBinding>(
                inflater,
                R.layout.search_favorite_unavailable_item,
                parent,
                false
            )
            viewHolder = UnavailableViewHolder(binding)
            binding.rootLayout.setOnClickListener { onRowClicked(viewHolder) }
        }
        return viewHolder
    }

    /** (as ClickDispatcher kind 2 and ItemClickListener do): the position is read at click time and a stale one is dropped. */
    private fun onRowClicked(holder: BindingViewHolder) {
        items.getOrNull(holder.adapterPosition)?.let { listener?.onFavoriteSelected(it) }
    }

    /**
     * Common base that lets the adapter hold either binding and roots the holder at the binding's
     * root view.
     */
    open class BindingViewHolder : RecyclerView.ViewHolder {
        constructor(binding: ViewDataBinding) : super(binding.root)
    }

    class AvailableViewHolder(val binding: PaymentItemBinding) : BindingViewHolder(
        binding
    )

    class UnavailableViewHolder(val binding: ItemCardBinding) : BindingViewHolder(
        binding
    )
}
