/*
 * Shows a mixed list of connector groups and roaming connectors in a RecyclerView, diffing updates
 * with ConnectorDiffUtil. getItemViewType maps groups to VIEW_TYPE and connectors to VIEW_TYPE +
 * 1. onCreateViewHolder builds a header holder for VIEW_TYPE and a connector holder for any other
 * value, and onBindViewHolder hands the item to that holder's bind. Connector taps reach
 * onItemClickListener only while clickEnabled is true.
 */
package app.roaming.station

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConnectorGroupBinding
import app.databinding.RoamingConnectorBinding
import dk.ixvovo.bright.roaming.model.ConnectorGroup
import dk.ixvovo.bright.roaming.model.RoamingConnector
import dk.ixvovo.bright.roaming.model.RoamingListItem

class RoamingListAdapter(val onItemClickListener: (RoamingConnector) -> Unit) :
    ListAdapter<RoamingListItem, RecyclerView.ViewHolder>(ConnectorDiffUtil.DIFF_CALLBACK) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * This is read when a tap happens, not at bind time, so changing it affects rows that are
     * already bound without rebinding them.
     */
    var clickEnabled = true

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ConnectorGroup -> VIEW_TYPE
            is RoamingConnector -> VIEW_TYPE + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<RoamingListItem>)?.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than VIEW_TYPE, such as 1 for a connector, inflates a connector row.
        return if (viewType != VIEW_TYPE) {
            val binding: RoamingConnectorBinding = RoamingConnectorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConnectorViewHolder(binding)
        } else {
            val binding: ConnectorGroupBinding = ConnectorGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            HeaderViewHolder(binding)
        }
    }

    abstract inner class BaseViewHolder<T : RoamingListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    inner class ConnectorViewHolder(val binding: RoamingConnectorBinding) : BaseViewHolder<RoamingListItem>(binding.root) {
        override fun bind(item: RoamingListItem) {
            // The cast holds because this holder is only created for connector view types.
            val connector = item as RoamingConnector

            binding.setConnector(connector)

            binding.rootLayout.setOnClickListener {
                if (clickEnabled) {
                    onItemClickListener.invoke(connector)
                }
            }

            // The empty listener lets the inner container take taps itself, so they do not reach
            // rootLayout's handler.
            binding.container.setOnClickListener { }

            binding.setConnected(false)
        }
    }

    inner class HeaderViewHolder(private val binding: ConnectorGroupBinding) : BaseViewHolder<RoamingListItem>(binding.root) {
        override fun bind(item: RoamingListItem) {
            val connectorGroup = item as ConnectorGroup

            binding.setGroup(connectorGroup)
        }
    }
}
