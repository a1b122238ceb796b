package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.PlaceItem
import dk.ixvovo.app.R

class PlaceAdapter : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The type is non-null, so inflation fails if the layout lacks this root id.
         */
        val root: ViewGroup = itemView.findViewById(R.id.search_place_item_root)
        /**
         * This is nullable because findViewById returns null when the id is absent. Binding then
         * leaves the text unset.
         */
        val titleView: TextView? = itemView.findViewById(R.id.place_item_title)
    }

    interface OnPlaceClickListener {
        fun onPlaceSelected(place: PlaceItem)
    }

    /**
     * Callers that change this list must notify the adapter themselves.
     */
    @JvmField val items = ArrayList<PlaceItem>()
    @JvmField var listener: OnPlaceClickListener? = null

    /**
     * @return **int** count of the adapted data.
     */
    /** Shows [newItems] instead of the current items. */
    fun replaceItems(newItems: List<PlaceItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.titleView?.text = items[position].placeName
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(group.context).inflate(
            R.layout.search_place_item,
            group, false
        )
        val holder = PlaceViewHolder(view)
        // The click listener is set once here per holder, with ClickDispatcher code 3, rather than
        // in onBindViewHolder.
        // (as ClickDispatcher kind 3 does): the position is read at click time and a
        // stale one is dropped.
        holder.root.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { listener?.onPlaceSelected(it) } }
        return holder
    }
}
