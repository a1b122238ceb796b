/*
 * Tells a RecyclerView diff which installation rows are the same item, by chargeBoxId, and whether
 * their content changed, by full equality. A matched row with changed fields is redrawn in place
 * rather than moved.
 */
package app.content

class InstallationDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<dk.ixvovo.bright.installations.model.InstallationItem>() {
    override fun areContentsTheSame(
        oldItem: dk.ixvovo.bright.installations.model.InstallationItem,
        newItem: dk.ixvovo.bright.installations.model.InstallationItem
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: dk.ixvovo.bright.installations.model.InstallationItem,
        newItem: dk.ixvovo.bright.installations.model.InstallationItem
    ): Boolean = oldItem.chargeBoxId == newItem.chargeBoxId
}
