/*
 * Supplies the list adapter's item comparison: two groups are the same item when they share at
 * least one connector id, two connectors when their ids match, and contents are the same when the
 * items are equal by ==.
 */
package app.roaming.station

import androidx.recyclerview.widget.DiffUtil
import dk.ixvovo.bright.roaming.model.ConnectorGroup
import dk.ixvovo.bright.roaming.model.RoamingConnector
import dk.ixvovo.bright.roaming.model.RoamingListItem

class ConnectorDiffUtil {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RoamingListItem>() {
            override fun areItemsTheSame(oldItem: RoamingListItem, newItem: RoamingListItem): Boolean {
                return when (oldItem) {
                    is ConnectorGroup -> {
                        oldItem.connectors.any {
                            // When the new item is not a group this list is empty, so a group is
                            // never matched to a connector.
                            val newIds = (newItem as? ConnectorGroup)?.connectors?.map { it.id } ?: emptyList()
                            newIds.contains(it.id)
                        }
                    }
                    is RoamingConnector -> oldItem.id == (newItem as? RoamingConnector)?.id
                }
            }

            override fun areContentsTheSame(oldItem: RoamingListItem, newItem: RoamingListItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
