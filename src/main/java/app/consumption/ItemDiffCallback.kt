package app.consumption

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback comparing [DiffableItem]s, calling [DiffableItem.isSameContentAs] and
 * [DiffableItem.isSameItemAs] to decide whether to rebind or recreate views.
 */
class ItemDiffCallback<IVM : DiffableItem> : DiffUtil.ItemCallback<IVM>() {
    /**
     * DiffUtil asks about content only for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(oldItem: IVM, newItem: IVM): Boolean = oldItem.isSameContentAs(newItem)
    override fun areItemsTheSame(oldItem: IVM, newItem: IVM): Boolean = oldItem.isSameItemAs(newItem)
}
