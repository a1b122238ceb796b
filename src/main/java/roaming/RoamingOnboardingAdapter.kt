/*
 * Shows a list of RoamingOnboardingInfoItem values in a RecyclerView, inflating one
 * RoamingOnboardingBinding per row and passing each row its item through the binding's setItem.
 */
package roaming

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoamingOnboardingBinding
import dk.ixvovo.bright.roaming.model.RoamingOnboardingInfoItem

class RoamingOnboardingAdapter : RecyclerView.Adapter<RoamingOnboardingAdapter.ItemViewHolder>() {
    /**
     * Reassigning this list makes no notify call here, so whoever replaces it must also refresh
     * the adapter; getItemCount and onBindViewHolder read whatever list is current.
     */
    var items = emptyList<RoamingOnboardingInfoItem>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = RoamingOnboardingBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(val binding: RoamingOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
