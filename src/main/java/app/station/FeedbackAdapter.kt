/*
 * Lists feedback items in a RecyclerView, where tapping an item toggles its selection. The
 * selection lives in feedbackItems, which the click handler replaces with a new list. The handler
 * then requests a payload rebind of that row and passes the whole selection to onItemSelected. A
 * payload bind only restyles the background and text colour, while a full bind also sets the item
 * and click handler.
 */
package app.station

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedbackItemBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.station.model.FeedbackItem

class FeedbackAdapter(
    @JvmField val onItemSelected: (List<FeedbackItem>) -> Unit
) : ListAdapter<FeedbackItem, FeedbackAdapter.FeedbackViewHolder>(FeedbackDiffHolder.DIFF_CALLBACK) {

    /**
     * Selected items in the order they were tapped, matched by equality.
     */
    @JvmField var feedbackItems: List<FeedbackItem> = emptyList()

    inner class FeedbackViewHolder(val binding: FeedbackItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<FeedbackItemBinding>(
            inflater,
            R.layout.feedback_item,
            parent,
            false
        )
        return FeedbackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        holder.binding.root.setOnClickListener {
            // Toggle the item's selection and report the selected items
            val isSelected = item !in feedbackItems
            feedbackItems = if (isSelected) feedbackItems + item else feedbackItems - item
            // Passes the new selection state as the payload, so only the three-argument bind
            // restyles that row.
            notifyItemChanged(currentList.indexOf(item), isSelected)
            onItemSelected(feedbackItems)
        }
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int, payloads: MutableList<Any>) {
        // Without a payload the full bind runs, and selection styling then follows the stored
        // selection.
        if (payloads.isEmpty()) {
            // With no payload, the base class calls the two-argument onBindViewHolder, which sets
            // the item and attaches the click handler.
            super.onBindViewHolder(holder, position, payloads)
        }
        run {
            // A payload that is not a Boolean gives null and is styled as unselected.
            val isSelected = if (payloads.isEmpty()) getItem(position) in feedbackItems else payloads.firstOrNull() as? Boolean
            if (isSelected == true) {
                holder.binding.rootLayout.setBackgroundResource(R.drawable.feedback_item_background_selected)
                holder.binding.descriptionView.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.white))
            } else {
                holder.binding.rootLayout.setBackgroundResource(R.drawable.feedback_item_background)
                holder.binding.descriptionView.setTextColor(androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.colorAccent))
            }
        }
    }
}
