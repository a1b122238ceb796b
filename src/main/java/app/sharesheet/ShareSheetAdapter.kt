/*
 * Shows a fixed list of share items in a RecyclerView, one data-bound row per item, and passes the
 * clicked item's type to the onItemClicked function given at construction. onCreateViewHolder
 * inflates a row binding and wraps it in ShareSheetViewHolder, and onBindViewHolder fills that
 * binding and sets the click handler.
 */
package app.sharesheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShareSheetItemBinding
import dk.ixvovo.bright.map.model.ShareSheetItem
import dk.ixvovo.bright.map.model.ShareSheetItemType

class ShareSheetAdapter(
        private val items: List<ShareSheetItem>,
        @JvmField val onItemClicked: (ShareSheetItemType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ShareSheetViewHolder(val binding: ShareSheetItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only returns ShareSheetViewHolder; the click
     * listener is replaced on every bind, so a recycled row reports its current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ShareSheetViewHolder).let { viewHolder ->

            val currentItem: ShareSheetItem = items[position]
            viewHolder.binding.setShareItem(currentItem)
            viewHolder.binding.root.setOnClickListener { onItemClicked.invoke(currentItem.type) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ShareSheetItemBinding = ShareSheetItemBinding.inflate(inflater, parent, false)
        return ShareSheetViewHolder(binding)
    }

}
