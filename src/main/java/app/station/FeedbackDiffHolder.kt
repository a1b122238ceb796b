/*
 * Supplies the DiffUtil callback for FeedbackAdapter; both checks use equality, so an item whose
 * data changes is treated as removed and re-inserted rather than updated in place.
 */
package app.station

import androidx.recyclerview.widget.DiffUtil
import dk.ixvovo.bright.station.model.FeedbackItem

object FeedbackDiffHolder {
    val DIFF_CALLBACK: DiffUtil.ItemCallback<FeedbackItem> =
        object : DiffUtil.ItemCallback<FeedbackItem>() {
            override fun areItemsTheSame(
                oldItem: FeedbackItem,
                newItem: FeedbackItem
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: FeedbackItem,
                newItem: FeedbackItem
            ): Boolean = oldItem == newItem
        }
}
