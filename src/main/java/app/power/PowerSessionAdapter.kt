/*
 * Shows session items in a RecyclerView list with single selection, tracked by adapter position. A
 * click on a row stores its position in selectedPosition and asks the adapter to rebind the old
 * and new rows, so onBindViewHolder can recompute isSelected. It then reports the position to
 * afterItemSelected. DiffUtil matches rows by id and rebinds them when the items compare unequal.
 */
package app.power

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SessionItemBinding as PowerSessionItemBinding
import dk.ixvovo.bright.power.model.SessionItem

class PowerSessionAdapter(
    private val afterItemSelected: (Int) -> Unit,
) : ListAdapter<SessionItem, PowerSessionAdapter.SessionViewHolder>(PowerSessionAdapter.SessionItemDiffCallback()) {

    /**
     * Null means no row is selected; only the row whose position equals this value is bound as
     * selected.
     */
    var selectedPosition: Int? = null

    /**
     * Derived from the id's hash, so two distinct ids with equal hashes give the same item id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        holder.binding.isSelected = position == selectedPosition
        // Applies the data-binding variables now, so the row shows the new item and selection
        // state before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SessionViewHolder(PowerSessionItemBinding.inflate(inflater, parent, false))
    }

    inner class SessionViewHolder(
        val binding: PowerSessionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemContainer.setOnClickListener {
                val previousSelectedPosition = selectedPosition
                selectedPosition = bindingAdapterPosition

                // Notify the previous item to update its binding
                previousSelectedPosition?.let { notifyItemChanged(it) }
                // Notify the newly selected item to update its binding
                selectedPosition?.let { notifyItemChanged(it) }

                afterItemSelected(bindingAdapterPosition)
            }
        }
    }

    class SessionItemDiffCallback : DiffUtil.ItemCallback<SessionItem>() {
        override fun areItemsTheSame(oldItem: SessionItem, newItem: SessionItem): Boolean {
            // Check if your items have a unique identifier
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SessionItem, newItem: SessionItem): Boolean {
            // Compare the contents of the items
            return oldItem == newItem
        }
    }
}
