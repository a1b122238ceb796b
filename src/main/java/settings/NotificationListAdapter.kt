/*
 * Lists notification settings rows in a RecyclerView. Each row inflates a data-bound layout once
 * and ties it to the shared view model, and binding a position only swaps the row's item.
 */
package settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dk.ixvovo.app.R
import dk.ixvovo.bright.settings.model.NotificationItem
import app.databinding.NotificationSettingBinding

class NotificationListAdapter(
    val viewModel: SettingsViewModel2
) : RecyclerView.Adapter<NotificationListAdapter.NotificationViewHolder>() {

    class NotificationViewHolder(val binding: NotificationSettingBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Changing this list does not notify the adapter, so callers must make a notify call for the
     * rows to refresh.
     */
    var items: ArrayList<NotificationItem> = arrayListOf()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.binding.setItem(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding: NotificationSettingBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.settings_notifications_row, viewGroup, false
        )
        binding.setViewModel(viewModel)
        return NotificationViewHolder(binding)
    }
}
