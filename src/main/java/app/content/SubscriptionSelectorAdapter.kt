/*
 * Shows a fixed list of subscription choices as data-bound rows and reports a tapped row's item
 * through onItemClicked. Each bound row gets its item, a click listener on its container, and a
 * divider that is hidden only at the last position.
 */
package app.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubscriptionSelectorBinding as SubscriptionSelectorItemBinding
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem

class SubscriptionSelectorAdapter(
    private val items: List<SubscriptionSelectorItem>,
    @JvmField val onItemClicked: (SubscriptionSelectorItem) -> Unit
) : RecyclerView.Adapter<SubscriptionSelectorAdapter.SubscriptionSelectorViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionSelectorViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SubscriptionSelectorItemBinding.inflate(layoutInflater, parent, false)

        return SubscriptionSelectorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubscriptionSelectorViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
        // The listener captures the item itself, not the position, so a tap reports the item bound
        // to that row.
        holder.binding.container.setOnClickListener { onItemClicked(item) }

        // Hides the last divider
        holder.binding.divider.visibility = if (position == items.lastIndex) View.INVISIBLE else View.VISIBLE
    }

    inner class SubscriptionSelectorViewHolder(
        val binding: SubscriptionSelectorItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
